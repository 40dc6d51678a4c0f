/*
 * Maps each SDK file to an app File holding its handle and URL, keeping list order.
 */
package com.galvimex.andhambourg.data.repositories.converters

import de.lornevex.sdk.model.file.File
import com.galvimex.andhambourg.data.model.File as AppFile

object FileConverter {

    fun convert(files: List<File>): List<AppFile> = files.map { AppFile(it.handle, it.url) }
}
