/*
 * Serializable article record that is carried whole in an Intent extra. The parser fills fields
 * directly through the empty constructor, and the five-argument constructor leaves imgName and
 * content null.
 */
package xyz.pelvitec.swlm;

import java.io.Serializable;

public class ArticleEntity implements Serializable {

	private static final long serialVersionUID = -1654098872807893502L;

	public String imgUrl;
	public String imgName;
	public String title;
	public String info;
	public String time;
	public String href;
	public String content;

	public ArticleEntity() {
	}

	public ArticleEntity(String imgUrl,String title,String info,String time,String href) {
		this.imgUrl = imgUrl;
		this.title = title;
		this.info = info;
		this.time = time;
		this.href = href;
	}

}
