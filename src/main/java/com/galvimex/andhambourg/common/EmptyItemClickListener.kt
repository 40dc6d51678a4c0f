/*
 * An item click listener whose callback does nothing, so clicks sent to it have no effect.
 */
package com.galvimex.andhambourg.common

import com.galvimex.andhambourg.recyclerview.ItemClickListener

class EmptyItemClickListener : ItemClickListener {

    override fun onItemClicked(clickedItem: Any) {
    }
}
