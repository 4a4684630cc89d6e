/*
 * Sends log output to standard output, to a per-session LogCache file and to Crashlytics, while
 * the companion SingletonHolder builds instances from a Context. Exceptions are printed and
 * recorded in Crashlytics, but the silent variant only prints its message with the class prefixed.
 */
package org.renverel.cineamo.util.logger

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.FileNotFoundException

import kotlin.reflect.KClass

import org.renverel.cineamoMp.util.helper.LoggerInterface
import org.renverel.cineamoMp.util.singleton.SingletonHolder

/**
 * Logger mixin for android platform.
 */
class AndroidLogger(context: Context) : LoggerInterface {
    companion object : SingletonHolder<AndroidLogger, Context>(::AndroidLogger)

    private val logCache = LogCache(context)
    private val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun logException(clazz: KClass<*>, throwable: Throwable) {
        /**
         * Stack frames are joined with a newline and a ## marker, then placed into the %s slot of
         * the template.
         */
        val stackTrace =
            "exception occurred!\nmessage:\n${throwable.message}\n\nstacktrace:\n%s".format(
                throwable.stackTrace.joinToString(
                    "\n##"
                )
            )
        clazz.apply {
            val message = "class=${clazz}:  $stackTrace"
            println(message)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    override fun logExceptionSilent(clazz: KClass<*>, throwable: Throwable, message: String) {
        clazz.apply {
            val formatMessage =
                "class=${clazz}:  $message"
            println(formatMessage)
        }
    }

    override fun log(message: String) {
        println(message)
        // Only this method writes to the cache, so readAll returns plain log lines and no
        // exceptions.
        logCache.addLine(message)
        firebaseCrashlytics.log(message)
    }

    @Throws(FileNotFoundException::class)
    fun readAll(): List<String> =
        logCache.readAll()
}
