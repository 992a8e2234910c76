// Stand-in for the MiPush SDK's com.xiaomi.channel.commonutils.logger.LoggerInterface (no registry
// serves that SDK): a sink for the push client's log lines, set with Logger.setLogger.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
