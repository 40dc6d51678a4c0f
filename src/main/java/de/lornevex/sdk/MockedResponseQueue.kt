/*
 * Hands out queued mock response strings first in, first out, one for each read of next. An empty
 * queue gives an empty string instead of letting pop throw.
 */
package de.lornevex.sdk

import java.util.LinkedList

object MockedResponseQueue {

    private val queue = LinkedList<String>()

    fun add(mockedResponse: String) {
        queue.add(mockedResponse)
    }

    val next: String
        get() {
            return if (queue.isNotEmpty()) {
                queue.pop()
            } else ""
        }
}
