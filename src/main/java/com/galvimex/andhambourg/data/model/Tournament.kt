package com.galvimex.andhambourg.data.model

/**
 * The tournaments a default team can play in, by their API id.
 */
enum class Tournament(val id: Int) {
    BUNDESLIGA(1)
}
