package com.melvenia.app;

/**
 * 功能描述： 供活动捕获未捕获的异常，当自己的捕获不了异常的时候，调用系统的进行捕获
 */
public class CatchMyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Chains to whatever default handler was installed before, so init must run after any other
	 * handler that should still be reached.
	 */
	private CatchMyUncaughtExceptionHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    private static CatchMyUncaughtExceptionHandler INSTANTCE = null;

    public static CatchMyUncaughtExceptionHandler getInstance() {
        return INSTANTCE;
    }

	public static void init() {

        // Not synchronized; two threads calling init at once could each install a handler.
        if (INSTANTCE == null) {
        	INSTANTCE = new CatchMyUncaughtExceptionHandler();
        }
    }
	
	
    
    
    private Thread.UncaughtExceptionHandler defaultHandler;
    
    
	@Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any non-null throwable counts as handled; the main activity is finished and the saved
        // default handler is still reached afterwards.
        final boolean handled = ex != null;
        if (!handled && defaultHandler != null) {
            // If the exception is not handled, call the original
            // default handler.
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Otherwise pause briefly, then finish the main activity.
        	
            try {
                // The pause gives other threads a moment before the main activity is finished.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            // The main activity is read twice; if it is cleared in between, the second read
            // returns null.
            if(CmdmApplication.getInstance().getMainActivity() != null){
            	CmdmApplication.getInstance().getMainActivity().finish();
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            
   
        }

    }
}
