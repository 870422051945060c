// Runs in generate-sources (gmavenplus). Bindings: project, session, log.
// 1. unpacks every resolved AAR (transitive too) to target/aar/<groupId>/<artifactId>/
// 2. points each AAR artifact at its classes.jar and marks it "added to class path" (compile + test class paths)
// 3. stages + sanitizes res dirs, pins the ids of the committed R.java files (aapt2 --stable-ids)
// 4. runs Debian's aapt: resources .ap_ + library R classes (not the app's own R)
// 5. writes com/android/tools/test_config.properties for Robolectric
// 6. relocates kotlin-parcelize-compiler to plain IntelliJ package names for kotlin-maven-plugin (-Xplugin)
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact
import java.util.zip.ZipFile
import java.nio.file.*
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def P = project.properties
def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def work = new File(target, 'aapt')
def genR = new File(target, 'generated-sources/r')
def aapt2 = P['aapt2.executable'] ?: 'aapt2'
def frameworkRes = P['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk'
def maxResVersion = P['aapt.maxResVersion'] ?: '29'
def appPackage = P['android.package']
def appRes = new File(base, 'src/main/res')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assetsDir = new File(base, 'src/main/assets')
// packages whose R.java is committed in the source tree: never generate them
def committedR = (P['android.committedRPackages'] ?: '').split(/[,\s]+/).findAll { it }

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dest ->
  new ZipFile(zip).withCloseable { zf ->
    zf.entries().each { e ->
      def out = new File(dest, e.name)
      if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
      if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); zf.getInputStream(e).withCloseable { Files.copy(it, out.toPath(), StandardCopyOption.REPLACE_EXISTING) } }
    }
  }
}

// ---- 1+2: unpack AARs, fix class path ------------------------------------------------------
def libs = []          // [artifact, dir, package, resDir]
def extraJars = []
def arts = new ArrayList(project.artifacts)
// shallowest first: dependents before their dependencies (first -S wins in aapt)
arts.sort { a -> (a.dependencyTrail?.size() ?: 0) }
arts.each { a ->
  if (a.type != 'aar') return
  def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
  def stamp = new File(dir, '.unpacked-from')
  if (!stamp.exists() || stamp.text != a.file.absolutePath) {
    dir.deleteDir(); dir.mkdirs(); unzip(a.file, dir); stamp.text = a.file.absolutePath
  }
  def classes = new File(dir, 'classes.jar')
  if (!classes.exists()) { // an AAR without code: give the class path an empty jar
    new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
  }
  a.file = classes
  a.artifactHandler = jarHandler
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
    def x = new DefaultArtifact(a.groupId, "${a.artifactId}__${j.name}", a.version, a.scope, 'jar', null, jarHandler)
    x.file = j; extraJars << x
  }
  def mf = new File(dir, 'AndroidManifest.xml')
  def pm = mf.exists() ? (mf.getText('UTF-8') =~ /<manifest\b[^>]*\bpackage="([^"]+)"/) : null
  def pkg = (pm != null && pm.find()) ? pm.group(1) : null
  def res = new File(dir, 'res')
  boolean hasRes = res.isDirectory() && res.list().length > 0
  boolean inApp = a.scope in ['compile', 'runtime', 'provided', 'system']
  libs << [art: a, dir: dir, pkg: pkg, res: (hasRes && inApp) ? res : null, inApp: inApp]
}
if (extraJars) {
  def all = new LinkedHashSet(project.artifacts); all.addAll(extraJars); project.setArtifacts(all)
}
log.info("aar: ${libs.size()} AARs unpacked, ${libs.count { it.res }} with res, ${extraJars.size()} libs/*.jar")

// ---- 3: stage res ----------------------------------------------------------------------------
def run0 = { List<String> cmd ->
  def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  def out = proc.inputStream.getText('UTF-8'); if (proc.waitFor() != 0) throw new IllegalStateException("${cmd} failed: ${out.take(2000)}"); out
}
def copyTree = { File src, File dst, Closure xform ->
  src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    def out = new File(dst, rel); out.parentFile.mkdirs()
    if (f.name.endsWith('.xml') && xform) out.text = xform(rel, f.getText('UTF-8')) else Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
  }
}
work.deleteDir(); work.mkdirs()

// library sanitizing: (a) aapt 1 can't re-declare a framework attr with a format inside
// <declare-styleable> ("Attribute android:translationX has already been defined", constraintlayout);
// (b) aapt 1 knows no <macro> (material >= 1.9): inline @macro/x references and drop the definitions.
def macros = [:]
libs.findAll { it.res }.each { l ->
  l.res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
      def t = f.getText('UTF-8')
      if (t.contains('<macro')) (t =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m, n, v -> macros[n] = v.trim() }
    }
  }
}
// framework attrs the API 29 framework-res.apk knows (for (d) below)
def fwAttrs = new HashSet<String>()
run0([aapt2, 'dump', 'resources', frameworkRes]).eachLine { l -> def m = l =~ /^\s+resource 0x[0-9a-f]+ attr\/(\w+)/; if (m.find()) fwAttrs << m.group(1) }
def sanitize = { String rel, String t ->
  // (d) <attr name="android:lStar"/> inside <declare-styleable> (core >= 1.7): unknown to API 29 -> aapt2 link
  // fails. Declare a local attr "android_lStar" instead: the R field (ColorStateListItem_android_lStar) keeps its name.
  t = t.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> fwAttrs.contains(n) ? all : "<attr name=\"android_${n}\" format=\"float|integer|color|reference|dimension|boolean|string|enum|flags\"/>".replace('|enum|flags', '') }
  // (c) aapt2-only shorthand <id name="x"/> (lifecycle, savedstate, activity...) -> <item type="id" name="x"/>
  t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
  t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
  t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*\/>/, '<attr name="$1"/>')
  if (t.contains('<macro')) t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
  if (t.contains('@macro/')) {
    for (int i = 0; i < 5 && t.contains('@macro/'); i++) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
  }
  t
}
def libResDirs = []
// versioned dirs above maxResVersion (values-v31 dynamic colours, color-v31 android:lStar, values-v34...) reference
// framework resources that the API 29 framework-res.apk lacks: leave them out
def tooNewDir = { String dirName -> dirName.split('-').drop(1).any { q -> def m = q =~ /^v(\d+)$/; m.matches() && (m.group(1) as int) > (maxResVersion as int) } }
libs.findAll { it.res }.eachWithIndex { l, i ->
  def d = new File(work, "lib-res/${String.format('%03d', i)}-${l.art.artifactId}")
  l.res.eachDir { rd -> if (!tooNewDir(rd.name)) copyTree(rd, new File(d, rd.name), sanitize) }
  libResDirs << d
}

// app res is staged as is (aapt2 knows res/navigation); only versioned dirs above maxResVersion are left out
def stagedApp = new File(work, 'app-res')
def tooNew = { String dirName -> dirName.split('-').drop(1).any { q -> def m = q =~ /^v(\d+)$/; m.matches() && (m.group(1) as int) > (maxResVersion as int) } }
if (appRes.isDirectory()) appRes.eachDir { d -> if (!tooNew(d.name)) copyTree(d, new File(stagedApp, d.name), null) }

// stable ids from the committed R.java files: the app's ids (with their type ids) and the attr ids that
// the committed androidx.navigation.common.R carries. R field names have '.' mangled to '_': map them back
// to the real resource names found in the res dirs (app first).
def realNames = [:]   // "type/mangled" -> real name
def noteName = { String type, String name -> realNames.putIfAbsent("${type}/${name.replaceAll(/[.\-:]/, '_')}".toString(), name) }
([stagedApp] + libResDirs).each { root ->
  root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def dirType = f.parentFile.name.split('-')[0]
    if (dirType == 'values') {
      (f.getText('UTF-8') =~ /<(style|string|color|dimen|attr|item|bool|integer|array|string-array|integer-array|plurals|declare-styleable)\b([^>]*)>/).each { all, tag, attrs ->
        def nm = (attrs =~ /\bname="([^"]+)"/); if (!nm.find()) return
        def ty = (attrs =~ /\btype="([^"]+)"/)
        def type = tag == 'item' ? (ty.find() ? ty.group(1) : null) : (tag in ['string-array', 'integer-array'] ? 'array' : tag)
        if (type) noteName(type, nm.group(1))
      }
    } else {
      noteName(dirType, f.name.replaceAll(/\..*$/, ''))
    }
  }
}
def rFiles = (P['android.committedRFiles'] ?: '').split(/[,\s]+/).findAll { it }.collect { new File(base, it) }
def pinned = [:]   // "type/name" -> id
rFiles.each { rf ->
  def type = null
  rf.eachLine { line ->
    def mc = line =~ /static\s+final\s+class\s+(\w+)/
    if (mc.find()) { type = mc.group(1); return }
    def mf = line =~ /public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;/
    if (mf.find() && type && type != 'styleable') {
      def v = mf.group(2).toLowerCase().startsWith('0x') ? Long.parseLong(mf.group(2).substring(2), 16) : Long.parseLong(mf.group(2))
      def name = realNames["${type}/${mf.group(1)}".toString()] ?: mf.group(1)
      def key = "${type}/${name}".toString()
      if (pinned.containsKey(key) && pinned[key] != v) throw new IllegalStateException("conflicting ids for ${key}")
      pinned[key] = v
    }
  }
}
def stableIds = new File(work, 'stable-ids.txt')
stableIds.text = pinned.collect { k, v -> "${appPackage}:${k} = 0x${Long.toHexString(v)}\n" }.join()

// ---- 4: aapt2 (Debian package "aapt": /usr/bin/aapt2) ----------------------------------------
// aapt 1 can't be used: it insists on attr being type 0x01 ("First type is not attr!", abort),
// while the committed R has anim=0x01 ... attr=0x04.
def run = { List<String> cmd, File log ->
  def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
  def out = proc.inputStream.getText('UTF-8'); int rc = proc.waitFor()
  log.text = cmd.join(' \\\n  ') + '\n----\n' + out
  if (rc != 0) { System.err.println(out.readLines().take(60).join('\n')); throw new IllegalStateException("${cmd[0]} ${cmd[1]} failed (${rc}); see ${log}") }
  out
}
def compiled = new File(work, 'compiled'); compiled.mkdirs()
def compileJobs = libResDirs.collect { [it, new File(compiled, it.name + '.zip')] } + [[stagedApp, new File(compiled, 'zzz-app.zip')]]
def pool = java.util.concurrent.Executors.newFixedThreadPool(Math.max(2, Runtime.runtime.availableProcessors()))
try {
  compileJobs.findAll { it[0].isDirectory() }.collect { job -> pool.submit({ run([aapt2, 'compile', '--dir', job[0].path, '-o', job[1].path], new File(compiled, job[1].name + '.log')) } as java.util.concurrent.Callable) }*.get()
} finally { pool.shutdown() }

def stubR = (P['android.stubRPackages'] ?: '').split(/[,\s]+/).findAll { it }
def rPackages = (libs.findAll { it.inApp && it.pkg }.collect { it.pkg } + stubR).unique() - committedR - [appPackage]
genR.deleteDir(); genR.mkdirs()
def apk = new File(work, 'resources.ap_')
def cmd = [aapt2, 'link', '-I', frameworkRes, '--manifest', manifest.path, '-o', apk.path,
           '--auto-add-overlay', '--stable-ids', stableIds.path,
           '--java', genR.path, '--output-text-symbols', new File(work, 'R.txt').path]
if (rPackages) cmd += ['--custom-package', rPackages[0]]
if (rPackages.size() > 1) cmd += ['--extra-packages', rPackages.drop(1).join(':')]
if (assetsDir.isDirectory()) cmd += ['-A', assetsDir.path]
// overlays: the last one wins, so lowest priority first: deepest libraries ... shallowest, app last
compileJobs.reverse().drop(1).reverse().reverse().each { if (it[1].exists()) cmd += ['-R', it[1].path] }
if (compileJobs[-1][1].exists()) cmd += ['-R', compileJobs[-1][1].path]
def linkOut = run(cmd, new File(work, 'aapt2-link.log'))
if (linkOut.trim()) log.info('aapt2 link: ' + linkOut.readLines().take(10).join('\n'))
// the app's own R must never come from aapt2 (the committed one is compiled)
[appPackage, *committedR].each { p -> new File(genR, p.replace('.', '/') + '/R.java').delete() }
project.addCompileSourceRoot(genR.path)
// check: every pinned id was honoured
def rtxt = [:]
new File(work, 'R.txt').eachLine { l -> def m = l =~ /^int (\w+) (\w+) 0x([0-9a-f]+)$/; if (m.find()) rtxt["${m.group(1)}/${m.group(2)}".toString()] = Long.parseLong(m.group(3), 16) }
// Only resources that exist can be checked: a committed R.java lists every resource of the full app, the res/ dir
// may define only some of them (the others are merely reserved by --stable-ids, so nothing else takes their ids).
def rKey = { String k -> def (t, n) = k.split('/', 2); "${t}/${n.replaceAll(/[.\-:]/, '_')}".toString() }
def present = pinned.findAll { k, v -> rtxt.containsKey(rKey(k)) }
def bad = present.findAll { k, v -> rtxt[rKey(k)] != v }
if (bad) throw new IllegalStateException("aapt2 did not honour ${bad.size()} pinned ids, e.g. " + bad.take(5).collect { k, v -> "${k}=0x${Long.toHexString(v)} got 0x${Long.toHexString(rtxt[rKey(k)])}" })
// and no resource that aapt2 numbered itself may sit on an id that a committed R.java gives another name
def pinnedIds = new HashMap<Long, String>(); pinned.each { k, v -> pinnedIds[v] = rKey(k) }
def squat = rtxt.findAll { k, v -> pinnedIds.containsKey(v) && pinnedIds[v] != k }
if (squat) throw new IllegalStateException("aapt2 gave ${squat.size()} resources ids reserved for others, e.g. " + squat.take(5).collect { k, v -> "${k}=0x${Long.toHexString(v)} (reserved for ${pinnedIds[v]})" })
log.info("aapt2: ${apk} ; ${present.size()} pinned ids honoured (${pinned.size() - present.size()} more reserved, not defined in res/) ; R classes for ${rPackages.size()} packages in ${genR}")

// ---- 5: Robolectric config ------------------------------------------------------------------
def tc = new File(target, 'generated-test-resources/robolectric/com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def esc = { String s -> s.replace('\\', '\\\\') }
tc.text = """android_merged_manifest=${esc(manifest.absolutePath)}
android_resource_apk=${esc(apk.absolutePath)}
android_custom_package=${appPackage}
"""

// ---- 6: kotlin parcelize compiler plugin for kotlin-maven-plugin ------------------------------
// kotlin-parcelize-compiler (Maven Central) is built for kotlin-compiler-embeddable: it refers to IntelliJ classes as
// org.jetbrains.kotlin.com.intellij.*, while kotlin-maven-plugin runs the plain kotlin-compiler (com.intellij.*).
// Relocate those references back; kotlin-maven-plugin passes the result with -Xplugin=.
def pzUrl = this.class.classLoader.getResource('org/jetbrains/kotlin/parcelize/ParcelizeComponentRegistrar.class')
if (pzUrl == null) throw new IllegalStateException('kotlin-parcelize-compiler is not a dependency of gmavenplus-plugin')
def pzSrc = new File(((JarURLConnection) pzUrl.openConnection()).jarFileURL.toURI())
def pzOut = new File(target, 'kotlin-plugins/kotlin-parcelize-compiler.jar')
if (!pzOut.exists() || pzOut.lastModified() < pzSrc.lastModified()) {
  pzOut.parentFile.mkdirs()
  def shaded = 'org/jetbrains/kotlin/com/intellij/'
  def remapper = new Remapper() {
    @Override String map(String name) { name.startsWith(shaded) ? name.substring('org/jetbrains/kotlin/'.length()) : name }
  }
  new ZipFile(pzSrc).withCloseable { zf ->
    new java.util.jar.JarOutputStream(new FileOutputStream(pzOut)).withCloseable { jos ->
      zf.entries().each { e ->
        if (e.directory) return
        byte[] bytes = zf.getInputStream(e).bytes
        if (e.name.endsWith('.class')) {
          def cw = new ClassWriter(0)
          new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
          bytes = cw.toByteArray()
        }
        jos.putNextEntry(new java.util.zip.ZipEntry(e.name)); jos.write(bytes); jos.closeEntry()
      }
    }
  }
  log.info("parcelize: ${pzSrc.name} relocated to ${pzOut}")
}
