@file:JvmName("BaseFragmentKt")

package com.game.wallpapers.core

/**
 * Extra keys; changing a value breaks readers still using the old key.
 */
const val EXTRA_CATE_LIST = "extra.cate.list"

const val EXTRA_KIND_OF = "extra.kindof.wall"
