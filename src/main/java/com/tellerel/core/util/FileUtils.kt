/*
 * Walks a directory tree to sum file sizes, to delete files, or to print the total as B, KB, MB or
 * GB. Each of these takes a path string and recurses through listFiles.
 */
package com.tellerel.core.util

import java.io.File

object FileUtils {
    /**
     * Any exception is swallowed and the sum so far is returned. This includes the one raised when
     * listFiles gives null for a plain file or an unreadable path, so such a path counts as 0.
     */
    private fun directorySize(path: String): Long {
        val file = File(path)
        var size: Long = 0
        try {
            val files = file.listFiles()
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    size = size + directorySize(files[i].path)
                } else {
                    size = size + files[i].length()
                }
            }
        } catch (e: Exception) {
        }
        return size
    }

    fun deleteRecursively(path: String) {
        val file = File(path)
        // Recurses into directories and calls delete only on non-directory entries.
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (i in files.indices) {
                    deleteRecursively(files[i].path)
                }
            }

        } else {
            file.delete()
        }
    }

    fun formatSize(path: String): String {
        // 格式化好的值
        val formatValue: String
        // 初始取值
        val initValue = directorySize(path)
        // 取得初始取值的位数
        val len = initValue.toString().length

        // Picks the unit by the digit count of the byte total, then divides by a power of 1024:
        // 999 gives "999 B", 1500 has 4 digits and gives 1500/1024 = "1.46KB", and 1000 gives
        // "0.98KB".
        when (len) {
            in Int.MIN_VALUE..3 -> {
                // 取得该次的取值
                val thisValue = initValue
                // 格式化文字
                formatValue = thisValue.toString() + " B"
            }
            in 4..6 -> {
                // 取得该次的取值
                val thisValue = initValue.toFloat() / 1024
                // 格式化文字
                formatValue = String.format("%.2f", thisValue) + "KB"
            }
            in 7..9 -> {
                // 取得该次的取值
                val thisValue = initValue.toFloat() / (1024 * 1024)
                // 格式化文字
                formatValue = String.format(
                    "%.2f",
                    thisValue
                ) + "MB"
            }
            else -> {
                // 取得该次的取值
                val thisValue = initValue.toFloat() / (1024 * 1024 * 1024)
                // 格式化文字
                formatValue = String.format(
                    "%.2f",
                    thisValue
                ) + "GB"
            }
        }

        return formatValue
    }
}
