/*
 * Wraps a message in a task chosen by method code and submits it to the shared thread pool; codes
 * other than GET submit nothing.
 */
package xyz.pelvitec.swlm.communication;

public class RestClient {
    
    public static final int GET = 1;
    
    public static void addTask(int method, RestMessage restMsg) {
        switch (method) {
            case GET: {
                GetTask task = new GetTask(restMsg);
				ThreadPoolUtil.getInstance().excute(task);
                break;
            }
            default:
                break;
        }
    }
}
