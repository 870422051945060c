/*
 * Stands for the device's media store (the "media" content provider, MediaStore.AUTHORITY), which
 * the Robolectric host does not have: with no provider, its ContentResolver returns made-up ids for
 * inserts and stores nothing. Host-only (tests and the start launcher), never part of the app.
 * It keeps rows in memory (no SQLite) and the files on the host's external storage under
 * RELATIVE_PATH/DISPLAY_NAME, so what the app saves can be queried, opened, changed and deleted:
 *  - uris: content://media/<volume>/<images|video|audio|file|downloads>[/media][/<id>];
 *  - insert fills _id, _data, relative_path (default by collection), mime_type, date_added,
 *    date_modified, bucket_id, bucket_display_name, owner_package_name, is_pending; _size and
 *    (unless given) date_modified follow the file when queried;
 *  - selection: columns, ?, numbers and 'text' with = == != <> < <= > >= [NOT] LIKE [NOT] IN (..)
 *    IS [NOT] NULL, AND, OR, NOT and parentheses; sort "col [ASC|DESC] [COLLATE NOCASE], ..."
 *    with an optional "LIMIT n [OFFSET m]", or the Bundle query arguments with QUERY_ARG_LIMIT/OFFSET;
 *  - rows with is_pending=1 are left out of collection queries unless QUERY_ARG_MATCH_PENDING is set;
 *  - deleting a row whose owner_package_name is another app's throws SecurityException, and
 *    MediaStore.createDeleteRequest gets a PendingIntent (action ACTION_DELETE_REQUEST, the uris in
 *    its ClipData, kept as lastRequest) that a test approves with approve(), as the system would;
 *  - insert, update and delete notify the content observers;
 *  - openInputStream/openOutputStream of an item go straight to its file (no append mode);
 *    openFileDescriptor gives a ParcelFileDescriptor, whose close needs the test JVM to have
 *    --add-opens=java.base/java.io=ALL-UNNAMED.
 * Register it in a test (before launching the activity): MediaStoreStandIn.register()
 * (that is Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)).
 */
package com.midelia.capture.screenshot.host

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows

class MediaStoreStandIn : ContentProvider() {

    private class Row(val collection: String, val values: MutableMap<String, Any?>, var autoModified: Boolean) {
        val file get() = File(values[MediaColumns.DATA] as String)
    }

    private val rows = linkedMapOf<Long, Row>()
    private var nextId = 1L

    override fun onCreate() = true

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val collection = collectionOf(uri) ?: return null
        val v = mutableMapOf<String, Any?>()
        values?.keySet()?.forEach { v[it] = values.get(it) }
        val id = nextId++
        val now = System.currentTimeMillis() / 1000
        var name = (v[MediaColumns.DISPLAY_NAME] as String?) ?: "${id}_${now}"
        // Any RELATIVE_PATH is taken here, unlike the device's provider, which throws
        // IllegalArgumentException when the first folder of the path is not one that the
        // collection allows (for example Documents for images).
        val relative = ((v[MediaColumns.RELATIVE_PATH] as String?) ?: defaultFolder(collection)).trimEnd('/') + "/"
        val dir = File(Environment.getExternalStorageDirectory(), relative)
        // Like the real store, a taken name gets " (n)" before the extension.
        val base = name.substringBeforeLast('.')
        val ext = if (name.contains('.')) "." + name.substringAfterLast('.') else ""
        var n = 1
        while (File(dir, name).exists() || rows.values.any { it.values[MediaColumns.DATA] == File(dir, name).path }) {
            name = "$base (${n++})$ext"
        }
        v[MediaColumns._ID] = id
        v[MediaColumns.DISPLAY_NAME] = name
        v[MediaColumns.RELATIVE_PATH] = relative
        v[MediaColumns.DATA] = File(dir, name).path
        // Neither the name nor the MIME type is checked here. The device's provider adds an
        // extension that matches the MIME type to a name that has none. It also rejects a MIME
        // type that the collection cannot hold, such as text/plain in images.
        v.putIfAbsent(MediaColumns.MIME_TYPE, mimeOf(name, collection))
        v.putIfAbsent(MediaColumns.TITLE, name.substringBeforeLast('.'))
        v.putIfAbsent(MediaColumns.DATE_ADDED, now)
        val autoModified = !v.containsKey(MediaColumns.DATE_MODIFIED)
        v.putIfAbsent(MediaColumns.DATE_MODIFIED, now)
        v[MediaColumns.BUCKET_ID] = dir.path.lowercase().hashCode().toLong()
        v[MediaColumns.BUCKET_DISPLAY_NAME] = dir.name
        v[MediaColumns.VOLUME_NAME] = MediaStore.VOLUME_EXTERNAL_PRIMARY
        v.putIfAbsent(MediaColumns.OWNER_PACKAGE_NAME, context!!.packageName)
        v.putIfAbsent(MediaColumns.IS_PENDING, 0)
        rows[id] = Row(collection, v, autoModified)
        val itemUri = ContentUris.withAppendedId(collectionUri(uri), id)
        // openInputStream/openOutputStream go straight to the file, without a ParcelFileDescriptor
        // (closing one needs java.io opened to Robolectric on JDK 17).
        Shadows.shadowOf(context!!.contentResolver).apply {
            registerInputStreamSupplier(itemUri) { FileInputStream(fileOf(itemUri, "r")) }
            registerOutputStreamSupplier(itemUri) { FileOutputStream(fileOf(itemUri, "w")) }
        }
        notifyChange(itemUri)
        return itemUri
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }, null)

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        var sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
        if (sort == null && args.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)) {
            val desc = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            sort = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)!!.joinToString { if (desc) "$it DESC" else it }
        }
        var limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE)
        var offset = args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)
        Regex("(?i)\\s+LIMIT\\s+(\\d+)(?:\\s+OFFSET\\s+(\\d+))?\\s*$").find(sort ?: "")?.let {
            limit = it.groupValues[1].toInt()
            if (it.groupValues[2].isNotEmpty()) offset = it.groupValues[2].toInt()
            sort = sort!!.substring(0, it.range.first)
        }
        val matchPending = args.getInt(MediaStore.QUERY_ARG_MATCH_PENDING) == MediaStore.MATCH_INCLUDE
        val filter = Where(args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)).parse()
        val itemId = idOf(uri)
        // Rows with is_trashed=1 are returned like any other row here, while the device's provider
        // leaves them out unless QUERY_ARG_MATCH_TRASHED asks for them.
        var found = rowsOf(uri).filter { row ->
            (itemId != null || matchPending || row.values[MediaColumns.IS_PENDING].asLong() != 1L) && filter(current(row))
        }.map { current(it) }
        sort?.takeIf { it.isNotBlank() }?.split(',')?.reversed()?.forEach { term ->
            val words = term.trim().split(Regex("\\s+"))
            val noCase = term.contains("NOCASE", ignoreCase = true)
            val cmp = Comparator<Map<String, Any?>> { a, b -> compareValues(a[words[0]], b[words[0]], noCase) }
            found = found.sortedWith(if (words.any { it.equals("DESC", true) }) cmp.reversed() else cmp)
        }
        found = found.drop(offset).take(limit)
        // A projected column that no row has comes back as null in every row here, whereas the
        // device's provider throws IllegalArgumentException for a column it does not know.
        val columns = projection ?: (STANDARD_COLUMNS + found.flatMap { it.keys }).distinct().toTypedArray()
        return MatrixCursor(columns).apply {
            found.forEach { row -> addRow(columns.map { col -> row[col].let { if (it is Boolean) (if (it) 1 else 0) else it } }) }
            setNotificationUri(context!!.contentResolver, uri)
        }
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val filter = Where(selection, selectionArgs).parse()
        val targets = rowsOf(uri).filter { filter(current(it)) }
        // No owner check is made here, unlike in delete, so another app's row is changed as freely
        // as the app's own. On a device, an app without write access to that item gets a security
        // exception instead.
        targets.forEach { row ->
            val oldFile = row.file
            values?.keySet()?.forEach { row.values[it] = values.get(it) }
            if (values?.containsKey(MediaColumns.DATE_MODIFIED) == true) row.autoModified = false
            val relative = (row.values[MediaColumns.RELATIVE_PATH] as String).trimEnd('/') + "/"
            val dir = File(Environment.getExternalStorageDirectory(), relative)
            val newFile = File(dir, row.values[MediaColumns.DISPLAY_NAME] as String)
            if (newFile != oldFile) {
                dir.mkdirs()
                if (oldFile.exists()) oldFile.renameTo(newFile)
                row.values[MediaColumns.RELATIVE_PATH] = relative
                row.values[MediaColumns.DATA] = newFile.path
                row.values[MediaColumns.BUCKET_ID] = dir.path.lowercase().hashCode().toLong()
                row.values[MediaColumns.BUCKET_DISPLAY_NAME] = dir.name
            }
            notifyChange(itemUri(uri, row))
        }
        return targets.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val filter = Where(selection, selectionArgs).parse()
        val targets = rowsOf(uri).filter { filter(current(it)) }
        targets.firstOrNull { it.values[MediaColumns.OWNER_PACKAGE_NAME] != context!!.packageName }?.let {
            throw SecurityException("${itemUri(uri, it)} belongs to ${it.values[MediaColumns.OWNER_PACKAGE_NAME]}")
        }
        targets.forEach { remove(it, uri) }
        return targets.size
    }

    override fun getType(uri: Uri): String? = synchronized(this) {
        idOf(uri)?.let { rows[it]?.values?.get(MediaColumns.MIME_TYPE) as String? }
    } ?: "vnd.android.cursor.dir/${collectionOf(uri)}"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri, mode), ParcelFileDescriptor.parseMode(mode))

    private fun fileOf(uri: Uri, mode: String): File {
        val row = synchronized(this) { idOf(uri)?.let { rows[it] } } ?: throw FileNotFoundException("no row for $uri")
        val file = row.file
        if (mode.contains('w')) file.parentFile?.mkdirs()
        else if (!file.exists()) throw FileNotFoundException("$file is missing")
        return file
    }

    /** MediaStore.createDeleteRequest and the other create_*_request calls: a consent PendingIntent. */
    @Suppress("DEPRECATION")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Every create_*_request call gets the same kind of request intent here, whether it asks
        // to write, trash or favorite. But approve acts only on delete requests, so approving a
        // trash or favorite request changes no row. The system would set is_trashed or
        // is_favorite, or grant write access, once the user allows it.
        if (!method.startsWith("create_") || !method.endsWith("_request")) return null
        val intent = Intent(ACTION_DELETE_REQUEST).setPackage(context!!.packageName)
            .putExtra(EXTRA_METHOD, method)
        // MediaStore hands the uris over as ClipData, which the request intent carries on.
        intent.clipData = extras?.getParcelable<ClipData>("clip_data")
        lastRequest = intent
        val pending = PendingIntent.getActivity(context, method.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return Bundle().apply { putParcelable("result", pending) }
    }

    /** The intent of the last consent PendingIntent handed out. */
    var lastRequest: Intent? = null
        private set

    /** What the system does when the user allows a create_delete_request: deletes the listed items. */
    @Synchronized
    fun approve(request: Intent? = lastRequest) {
        if (request?.getStringExtra(EXTRA_METHOD) != MediaStore.CREATE_DELETE_REQUEST_CALL) return
        val clip = request.clipData ?: return
        for (i in 0 until clip.itemCount) {
            val uri = clip.getItemAt(i).uri
            idOf(uri)?.let { rows[it] }?.let { remove(it, uri) }
        }
    }

    private fun remove(row: Row, uri: Uri) {
        rows.remove(row.values[MediaColumns._ID] as Long)
        row.file.delete()
        notifyChange(itemUri(uri, row))
    }

    /** The row as a query sees it: size and, unless set, the modification time come from the file. */
    private fun current(row: Row): Map<String, Any?> = row.values.toMutableMap().apply {
        val file = row.file
        this[MediaColumns.SIZE] = if (file.exists()) file.length() else 0L
        if (row.autoModified && file.exists()) this[MediaColumns.DATE_MODIFIED] = file.lastModified() / 1000
    }

    private fun rowsOf(uri: Uri): List<Row> {
        val collection = collectionOf(uri) ?: return emptyList()
        val id = idOf(uri)
        return rows.values.filter {
            (id == null || it.values[MediaColumns._ID] == id) && (collection == "file" || it.collection == collection)
        }
    }

    private fun notifyChange(uri: Uri) = context!!.contentResolver.notifyChange(uri, null)

    private fun itemUri(uri: Uri, row: Row) = ContentUris.withAppendedId(collectionUri(uri), row.values[MediaColumns._ID] as Long)

    private fun collectionUri(uri: Uri): Uri =
        if (idOf(uri) != null) uri.buildUpon().path(uri.pathSegments.dropLast(1).joinToString("/", "/")).build() else uri

    private fun idOf(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    private fun collectionOf(uri: Uri): String? = uri.pathSegments.getOrNull(1)

    private fun defaultFolder(collection: String) = when (collection) {
        "images" -> Environment.DIRECTORY_PICTURES
        "video" -> Environment.DIRECTORY_MOVIES
        "audio" -> Environment.DIRECTORY_MUSIC
        else -> Environment.DIRECTORY_DOWNLOADS
    }

    private fun mimeOf(name: String, collection: String) = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        "mp4" -> "video/mp4"
        else -> if (collection == "images") "image/jpeg" else "application/octet-stream"
    }

    /** A WHERE clause turned into a row test; "?" takes the next selection argument. */
    private class Where(text: String?, private val args: Array<String>?) {
        private val tokens = Regex("\\s*('(?:[^']|'')*'|[A-Za-z_][A-Za-z0-9_.]*|-?\\d+(?:\\.\\d+)?|<>|!=|==|<=|>=|[=<>(),?])")
            .findAll(text ?: "").map { it.groupValues[1] }.toList()
        private var pos = 0
        private var argIndex = 0

        fun parse(): (Map<String, Any?>) -> Boolean {
            if (tokens.isEmpty()) return { true }
            val test = or()
            require(pos == tokens.size) { "can't read selection near '${tokens.getOrNull(pos)}'" }
            return test
        }

        private fun peek(word: String) = tokens.getOrNull(pos)?.equals(word, ignoreCase = true) == true
        private fun take(word: String) = peek(word).also { if (it) pos++ }
        private fun expect(word: String) = require(take(word)) { "expected '$word' in selection" }

        private fun or(): (Map<String, Any?>) -> Boolean {
            var left = and()
            while (take("OR")) { val l = left; val r = and(); left = { l(it) || r(it) } }
            return left
        }

        private fun and(): (Map<String, Any?>) -> Boolean {
            var left = not()
            while (take("AND")) { val l = left; val r = not(); left = { l(it) && r(it) } }
            return left
        }

        private fun not(): (Map<String, Any?>) -> Boolean {
            if (take("NOT")) { val inner = not(); return { !inner(it) } }
            if (take("(")) { val inner = or(); expect(")"); return inner }
            return comparison()
        }

        private fun comparison(): (Map<String, Any?>) -> Boolean {
            val left = operand()
            if (take("IS")) {
                val negate = take("NOT")
                expect("NULL")
                return { (left(it) == null) != negate }
            }
            val negate = take("NOT")
            if (take("LIKE")) {
                val right = operand()
                return { row -> like(left(row), right(row)) != negate }
            }
            if (take("IN")) {
                expect("(")
                val items = mutableListOf(operand())
                while (take(",")) items += operand()
                expect(")")
                return { row -> items.any { compareValues(left(row), it(row), false) == 0 } != negate }
            }
            val op = tokens.getOrNull(pos++) ?: error("selection ends after an operand")
            val right = operand()
            return { row ->
                val l = left(row)
                val r = right(row)
                if (l == null || r == null) false else {
                    val c = compareValues(l, r, false)
                    when (op) {
                        "=", "==" -> c == 0
                        "!=", "<>" -> c != 0
                        "<" -> c < 0
                        "<=" -> c <= 0
                        ">" -> c > 0
                        ">=" -> c >= 0
                        else -> error("unknown operator $op")
                    }
                }
            }
        }

        private fun operand(): (Map<String, Any?>) -> Any? {
            val t = tokens.getOrNull(pos++) ?: error("selection ends early")
            return when {
                t == "?" -> { val v = args?.getOrNull(argIndex++); { v } }
                t.equals("NULL", true) -> { { null } }
                t.startsWith("'") -> { val v = t.substring(1, t.length - 1).replace("''", "'"); { v } }
                t.first().isDigit() || t.first() == '-' -> { val v = t; { v } }
                else -> { row -> row[t] }
            }
        }

        private fun like(value: Any?, pattern: Any?): Boolean {
            if (value == null || pattern == null) return false
            val regex = pattern.toString().map { ch ->
                when (ch) { '%' -> ".*"; '_' -> "."; else -> Regex.escape(ch.toString()) }
            }.joinToString("")
            return Regex(regex, setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).matches(value.toString())
        }
    }

    companion object {
        const val ACTION_DELETE_REQUEST = "com.midelia.capture.screenshot.host.MEDIA_STORE_REQUEST"
        private const val EXTRA_METHOD = "method"

        private val STANDARD_COLUMNS = listOf(
            MediaColumns._ID, MediaColumns.DATA, MediaColumns.DISPLAY_NAME, MediaColumns.RELATIVE_PATH,
            MediaColumns.MIME_TYPE, MediaColumns.SIZE, MediaColumns.DATE_ADDED, MediaColumns.DATE_MODIFIED,
            MediaColumns.BUCKET_ID, MediaColumns.BUCKET_DISPLAY_NAME, MediaColumns.IS_PENDING,
            MediaColumns.OWNER_PACKAGE_NAME, MediaColumns.VOLUME_NAME, MediaColumns.TITLE
        )

        /** Sets the stand-in up as the "media" provider of the test's application. */
        @JvmStatic
        fun register(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)

        private fun Any?.asLong(): Long? = when (this) {
            is Number -> toLong()
            is Boolean -> if (this) 1L else 0L
            is String -> toLongOrNull()
            else -> null
        }

        /** SQLite-like: numbers (or numeric text) compare as numbers, the rest as text. */
        private fun compareValues(a: Any?, b: Any?, noCase: Boolean): Int {
            if (a == null || b == null) return if (a == b) 0 else if (a == null) -1 else 1
            val x = if (a is Boolean) (if (a) 1 else 0) else a
            val y = if (b is Boolean) (if (b) 1 else 0) else b
            val nx = x.toString().toDoubleOrNull()
            val ny = y.toString().toDoubleOrNull()
            if ((x is Number || y is Number) && nx != null && ny != null) return nx.compareTo(ny)
            return x.toString().compareTo(y.toString(), ignoreCase = noCase)
        }
    }
}
