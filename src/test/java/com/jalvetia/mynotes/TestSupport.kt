/*
 * Shared helpers for the Robolectric tests. onIo runs database work on one background thread and
 * blocks for its result. waitFor polls a condition while draining the main looper, and note builds
 * a Note stamped with the current time. Tests write through onIo and then use waitFor to let the
 * UI catch up with the write.
 */
package com.jalvetia.mynotes

import android.os.Looper
import data.notes.Note
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.util.concurrent.Executors

/**
 * A single thread keeps database calls from overlapping and runs them in the order they are
 * submitted.
 */
private val io = Executors.newSingleThreadExecutor()

/** Runs block off the main thread, as the app's database calls must, and returns its result. */
fun <T> onIo(block: () -> T): T = io.submit(block).get()

/** Lets the main looper run, with the IO threads, until condition holds or 5 s pass. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    // The condition is checked every 10 ms, and each pass runs the main looper so that posted
    // results can arrive.
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // A final drain and check lets a condition that turned true at the deadline pass, while a miss
    // fails with a message.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("condition not met in 5 s", condition())
}

/**
 * The default id 0 leaves the choice of id to the database.
 */
fun note(title: String, notes: String, id: Long = 0) = Note(id, title, notes, LocalDateTime.now(), 1008)
