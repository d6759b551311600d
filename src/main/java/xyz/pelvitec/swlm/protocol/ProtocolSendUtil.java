/*
 * Builds a request message for a protocol action and queues it as a GET task. Replies therefore
 * arrive later as broadcasts, not as return values.
 */
package xyz.pelvitec.swlm.protocol;

import xyz.pelvitec.swlm.communication.RestClient;
import xyz.pelvitec.swlm.communication.RestMessage;

public class ProtocolSendUtil {

    private static final ProtocolSendUtil mInstance = new ProtocolSendUtil();
    
    public static ProtocolSendUtil getInstance() {
        return mInstance;
    }
    
    /**
     * The parsed list later arrives as the MSG_ARTICLE_LIST broadcast.
     */
    public void getArticleList() {
        send(Protocol.ACT_ARTICLE_LIST, "http://mp.aiweibang.com/m/u/315257/n");
    }
    
    private void send(int action, String url) {
        RestMessage msg = new RestMessage(action, url);
        RestClient.addTask(RestClient.GET, msg);
    }
}
