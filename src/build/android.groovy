// Puts the Android libraries (AARs) on Maven's class paths and builds the app's resources:
// each AAR is unpacked once, its classes.jar stands in for it, and Debian's aapt makes the R
// classes (app, library packages) and the resource apk that Robolectric loads.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

// aapt1 does not read three forms that newer AARs use: rewrite them in the unpacked copy.
def fixResources = { File res ->
    def ids = new TreeSet<String>()
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        (text =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] }
        if (f.parentFile.name.startsWith('values')) {
            def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            fixed = fixed.replaceAll(/(<declare-styleable[\s\S]*?<\/declare-styleable>)/) { all, block ->
                block.replaceAll(/<attr\b[^>]*name="android:[^"]+"[^>]*>/) { attr -> attr.replaceAll(/\s+format="[^"]*"/, '') }
            }
            if (fixed != text) f.write(fixed, 'UTF-8')
        }
    }
    if (ids) {
        def values = new File(res, 'values'); values.mkdirs()
        new File(values, 'aar_declared_ids.xml').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                ids.collect { "    <item type=\"id\" name=\"$it\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}

def resDirs = []
def packages = ['com.free.base', 'com.free.ads']
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) fixResources(res)
        def jar = new File(dir, 'classes.jar')
        if (!jar.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
        stamp.text = a.file.path
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.isDirectory()) resDirs << res
    if (rtxt.exists() && rtxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (!packages.contains(pkg)) packages << pkg
    }
}

// aapt: R for the app and every library package (same, constant ids), and the resource apk.
def base = project.basedir
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def rDir = new File(project.properties['r.dir'])
def apk = new File(project.properties['resource.apk'])
long newest = manifest.lastModified()
[appRes, assets].each { d -> if (d.exists()) d.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } }
if (!apk.exists() || apk.lastModified() < newest || !rDir.exists()) {
    rDir.deleteDir(); rDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
               '-I', project.properties['framework.res'], '-J', rDir.path, '-F', apk.path,
               '-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (assets.exists()) cmd += ['-A', assets.path]
    cmd += ['--extra-packages', packages.join(':')]
    def proc = cmd.execute()
    def out = new StringBuffer(), err = new StringBuffer()
    proc.waitForProcessOutput(out, err)
    if (proc.exitValue() != 0) {
        apk.delete()
        throw new IllegalStateException("aapt failed:\n$out\n$err")
    }
}
project.addCompileSourceRoot(rDir.path)
