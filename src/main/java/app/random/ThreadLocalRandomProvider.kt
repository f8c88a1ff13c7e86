/*
 * Returns the calling thread's ThreadLocalRandom, so each thread uses its own generator without
 * sharing one.
 */
package app.random

import app.config.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Uses [ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomProvider() {

    override fun random(): Random = ThreadLocalRandom.current()
}
