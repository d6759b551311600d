package xyz.pelvitec.swlm.protocol;

/**
 * action codes of requests
 * 
 */
public class Protocol {
	
	//获取文章列表
	public static final int ACT_ARTICLE_LIST = 101;
	//获取漫画列表
	public static final int ACT_CARTOON_LIST = 102;
	//获取文章详情
	public static final int ACT_ARTICLE_DETAIL = 103;
	/**
	 * 22 is not above 100, so GetTask never parses this response.
	 */
	public static final int ACT_GET_IMG = 22;
}
