// Stand-in for the iReader (zhangyue) reader plug-in SDK, which no registry serves: runs a task on a background thread.
package task;

public class TaskRunner {
    public static void run(Runnable task) {
        Thread t = new Thread(task, "TaskRunner");
        t.setDaemon(true);
        t.start();
    }
}
