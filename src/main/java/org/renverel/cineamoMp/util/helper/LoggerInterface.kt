/*
 * Defines a logging contract: implementers supply the raw log and exception sinks, and default
 * methods build on them with class-tagged messages, level filtering, error formatting and
 * factories for (message, code) failure callbacks. Error paths go through logError, which writes
 * the class-tagged text, and then hand the failure to a FailureHelperInterface or to a callback
 * from the caller. The level gate compares against getCurrentLoggingLevel, which is INFO unless an
 * implementer overrides it.
 */
package org.renverel.cineamoMp.util.helper

import org.renverel.cineamoMp.backend.repository.helper.FailureHelperInterface
import kotlin.reflect.KClass

interface LoggerInterface {

    fun getCurrentLoggingLevel(): LoggerFlag {
        return LoggerFlag.INFO
    }
    fun log(message: String)

    fun logException(clazz: KClass<*>, throwable: Throwable)

    fun logExceptionSilent(clazz: KClass<*>, throwable: Throwable, message: String)

    fun log(clazz: KClass<*>, message: String) {
        log("class=$clazz: $message")
    }

    // Flags ranked below the current logging level are skipped.
    fun log(clazz: KClass<*>, flag: LoggerFlag, message: String) {
        // Enum comparison follows declaration order, so with the default INFO, DEBUG (ordinal 7 >
        // 6) returns early while ERR (ordinal 3) is logged.
        if (flag > getCurrentLoggingLevel()) return
        log(clazz, message)
    }

    fun createFailureDelegate(
        viewTarget: FailureHelperInterface
    ): (String, Int) -> Unit {
        return { message: String, code: Int ->
            viewTarget.failure(message, code)
        }
    }

    fun getErrorHandle(
        clazz: KClass<*>,
        specificMessage: String,
        view: FailureHelperInterface
    ): (String, Int) -> Unit {
        // The returned lambda puts specificMessage on its own line first, so a failure "timeout"
        // with specificMessage "Load failed" is logged and shown as "Load failed\ntimeout".
        return { message, code ->
            val fullMessage = "$specificMessage\n$message"
            logAndProcess(clazz, fullMessage, code, view)
        }
    }

    fun logAndProcess(
        clazz: KClass<*>,
        message: String,
        code: Int,
        view: FailureHelperInterface
    ) {
        logError(clazz, message, code)
        view.failure("$clazz:\n message: $message", code)

    }
    fun logError(clazz: KClass<*>, message: String, code: Int = -1) {
        log(clazz, "error code: $code \n message: $message")
    }
    fun logAndFailure(
        clazz: KClass<*>,
        message: String,
        throwable: Throwable?,
        code: Int,
        failureCallback: (String, Int) -> Unit,
    ) {
        var messageToLog: String = message + "\n"
        // With a null throwable, only the message plus a trailing newline is logged and passed to
        // the callback.
        throwable?.let {
            messageToLog += "exception: " + it::class + "\n" + it.message
        }
        logError(clazz, messageToLog, code)
        failureCallback(messageToLog, code)
    }

    /**
     * Constants rank by declaration order, and that order is what the level check compares.
     */
    enum class LoggerFlag(priority: Int) {
        EMERG(0),
        ALERT(1),
        CRIT(2),
        ERR(3),
        WARN(4),
        NOTICE(5),
        INFO(6),
        DEBUG(7)
    }
}
