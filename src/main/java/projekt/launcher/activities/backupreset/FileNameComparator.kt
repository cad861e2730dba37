package projekt.launcher.activities.backupreset

import androidx.documentfile.provider.DocumentFile
import java.util.Comparator
import java.util.Locale

/**
 * Compares files by their lower-cased names
 */
class FileNameComparator<T> : Comparator<T> {

    /**
     * Every element must be a DocumentFile with a non-null name, or the cast or the !! throws.
     * Ordering follows the default locale's lower-casing.
     */
    override fun compare(o: T, o1: T): Int {
        val nameOne = (o as DocumentFile).name!!.lowercase(Locale.getDefault())
        val nameTwo = (o1 as DocumentFile).name!!.lowercase(Locale.getDefault())
        return nameOne.compareTo(nameTwo)
    }
}
