/*
 * Immutable pair set once by the constructor; GetTask fetches the URL and uses the action to
 * decide whether the answer is parsed and broadcast.
 */
package xyz.pelvitec.swlm.communication;

/**
 * One request: the action code that tells the parser what the answer is, and the address.
 */
public class RestMessage {
    private int mAction;
    private String mUrl;

    public RestMessage(int action, String url) {
        this.mAction = action;
        this.mUrl = url;
    }

    public int getAction() {
        return mAction;
    }

    public String getUrl() {
        return mUrl;
    }
}
