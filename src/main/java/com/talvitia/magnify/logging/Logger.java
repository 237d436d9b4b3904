/*
 * Routes log calls through one static forwarder tree, built in the static initializer. On each
 * call the forwarder reads the volatile trees array afresh and passes the call on to every
 * non-null entry. The instance methods reorder their arguments to match the LogTree signatures.
 * The $default helpers fill in fromUser as false when its bit is set in the mask, and they ignore
 * their last argument.
 */
package com.talvitia.magnify.logging;

import java.util.ArrayList;

public final class Logger {
  public static final Logger instance = new Logger();
  /**
   * A shared zero-length array, so trees starts non-null and each forwarding loop runs zero times
   * over it.
   */
  private static final LogTree[] EMPTY_TREES = new LogTree[0];
  private static final LogTree forest;
  private static volatile LogTree[] trees = EMPTY_TREES;

  private Logger() {

  }

  /**
   * Bit 2 of the mask marks fromUser as omitted. With i = 2, z is ignored and false is passed;
   * with i = 0, z passes through unchanged.
   */
  public static /* synthetic */ void logMessage$default(Logger logger, String str, boolean z, int i, Object obj) {
    boolean z2 = (i & 2) != 0 ? false : z;
    logger.logMessage(str, z2);
  }

  public static /* synthetic */ void logThrowable$default(Logger logger, Throwable th, boolean z, int i, Object obj) {
    boolean z2 = (i & 2) != 0 ? false : z;
    logger.logThrowable(th, z2);
  }

  public static /* synthetic */ void logWarning$default(Logger logger, String str, boolean z, int i, Object obj) {
    boolean z2 = (i & 2) != 0 ? false : z;
    logger.logWarning(str, z2);
  }

  /**
   * Here fromUser is the third argument, so its omitted bit is 4. For example, i = 4 passes false
   * and i = 2 keeps z.
   */
  public static /* synthetic */ void logThrowableWithMessage$default(Logger logger, Throwable th, String str, boolean z, int i, Object obj) {
    boolean z2 = (i & 4) != 0 ? false : z;
    logger.logThrowableWithMessage(th, str, z2);
  }

  public final void logMessage(String message, boolean fromUser) {
    forest.logMessage(fromUser, message);
  }

  public final void logThrowable(Throwable th, boolean fromUser) {
    forest.logError(fromUser, th);
  }

  public final void logWarning(String message, boolean fromUser) {
    forest.logWarning(fromUser, message);
  }

  public final void logThrowableWithMessage(Throwable th, String message, boolean fromUser) {
    forest.logErrorWithMessage(fromUser, th, message);
  }

  public final LogTree[] getTrees() {
    return trees;
  }

  static {
    new ArrayList<>();
    // Forwards every call to all currently planted trees.
    LogTree dottyFlavoredLogTree = new LogTree() {
      public void logMessage(boolean fromUser, String message) {
        // getTrees is called again for every message, so each call sees the array that is current
        // at that moment. Null slots are skipped instead of throwing.
        for (LogTree logTree : Logger.instance.getTrees()) {
          if (logTree != null) {
            logTree.logMessage(fromUser, message);
          }
        }
      }

      public void logError(boolean fromUser, Throwable t) {
        for (LogTree logTree : Logger.instance.getTrees()) {
          if (logTree != null) {
            logTree.logError(fromUser, t);
          }
        }
      }

      public void logWarning(boolean fromUser, String message) {
        for (LogTree logTree : Logger.instance.getTrees()) {
          if (logTree != null) {
            logTree.logWarning(fromUser, message);
          }
        }
      }

      public void logErrorWithMessage(boolean fromUser, Throwable t, String message) {
        for (LogTree logTree : Logger.instance.getTrees()) {
          if (logTree != null) {
            logTree.logErrorWithMessage(fromUser, t, message);
          }
        }
      }
    };
    forest = dottyFlavoredLogTree;
  }
}
