/*
 * Turns fetched HTML into app data with Jsoup. It yields an article list, built by pairing
 * separate matches by index, and the markup of a detail block. One shared instance is exposed.
 */
package xyz.pelvitec.swlm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlParser {

	private static final HtmlParser mInstance = new HtmlParser();

	public static HtmlParser getInstance() {
		return mInstance;
	}

	public List<ArticleEntity> parserArticleList(String resource) {
		List<ArticleEntity> list = new ArrayList<ArticleEntity>();
		try {

			Document doc = Jsoup.parse(resource);
			// Links, images, titles and times are collected as four lists and paired by position
			// i, with the count taken from the links alone. If another list is shorter, get
			// throws, the catch prints it, and the articles built so far are returned.
			Elements es = doc.getElementsByAttributeValueStarting("href", "http://mp.weixin.qq.com");
			Elements esImg = doc.getElementsByAttributeValueStarting("src", "/mp_content/img/loading.gif");
			Elements esTitle = doc.getElementsByClass("item-title");
			Elements esTime = doc.getElementsByClass("item-text");

			for (int i = 0; i < es.size(); i++) {
				ArticleEntity ae = new ArticleEntity();
				ae.href = es.get(i).attr("href");
				ae.title = esTitle.get(i).text();
				ae.time = esTime.get(i).text();
				// The URL is read from data-original because src holds the loading placeholder
				// that the image selection matched on.
				ae.imgUrl = esImg.get(i).attr("data-original");
				list.add(ae);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String parserArticleDetail(String resource) {
		return Jsoup.parse(resource).getElementsByClass("txtcont").first().toString();
	}

	private static String getUrl(String str) {
		String url = "";
		Pattern pattern = Pattern.compile("<a\\s+href[^>]*>");
		Matcher matcher = pattern.matcher(str);
		if (matcher.find()) {
			url = str.substring(matcher.start(), matcher.end());
		}
		return url.substring(url.indexOf("http"), url.indexOf(">") - 1);
	}

	/** 去除内容空格 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

}
