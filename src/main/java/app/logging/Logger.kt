/*
 * A global, volatile slot for a pluggable log sink; it is null until one is set.
 */
package app.logging

object Logger {
	@Volatile
	var sink: LogSink? = null

	interface LogSink {
		fun error(throwable: Throwable, message: String)
		fun info(message: String)
	}
}
