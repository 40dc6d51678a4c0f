package com.galvimex.andhambourg.data

import android.content.Context

/**
 * Entry point of the data layer: holds the application context its stores read and write with.
 */
object DataModule {

    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
