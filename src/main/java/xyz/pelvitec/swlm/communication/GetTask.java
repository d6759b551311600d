/*
 * Performs a blocking HTTP GET for one RestMessage on whatever thread runs it. For a 200 reply
 * whose action code is above 100, it reads the whole body as bytes and passes it, with that
 * action, to the shared protocol parser. Each run creates its own client and shuts it down
 * afterwards.
 */
package xyz.pelvitec.swlm.communication;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import xyz.pelvitec.swlm.protocol.ProtocolParserUtil;

public class GetTask implements Runnable {
    private RestMessage mMsg;

    public GetTask(RestMessage msg) {
		this.mMsg = msg;
	}

    @Override
	public void run() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = newHttpGet(this.mMsg.getUrl());
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(httpGet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A failed execute leaves this null, so parsing is skipped, but the shutdown below still
		// runs.
		if (httpResponse != null) {
			// only actions above 100 carry a response that needs parsing
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK && this.mMsg.getAction() > 100) {
				try{
					byte[] response = EntityUtils.toByteArray(httpResponse.getEntity());
					ProtocolParserUtil.getInstance().parser(this.mMsg.getAction(), response);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		httpClient.getConnectionManager().shutdown();
	}

    private HttpGet newHttpGet(String url) {
		return new HttpGet(url);
	}
}
