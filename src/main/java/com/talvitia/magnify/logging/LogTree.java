/*
 * Declares the four logging callbacks a log sink must implement. Each callback takes the fromUser
 * flag first, and Logger's forwarder calls them.
 */
package com.talvitia.magnify.logging;

public abstract class LogTree {

  public LogTree() {
    new ThreadLocal<>();
  }

  public abstract void logMessage(boolean fromUser, String str);

  public abstract void logError(boolean fromUser, Throwable th);

  public abstract void logErrorWithMessage(boolean fromUser, Throwable th, String str);

  public abstract void logWarning(boolean fromUser, String str);
}
