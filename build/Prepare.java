/*
 * Prepares an Android app for a plain JVM build and test run, in the fixed order of main. Both AAR
 * folders feed one shared list of resource folders and one map of R.txt files. link hands the
 * folders to aapt, which writes the resource package and the app's R.java, and writeLibraryR then
 * reads that R.java. Every path is relative to the working directory, so the steps run from the
 * project root.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (no Android SDK here):
 * copies the sources that are in the build (all of src/main/java but the files README.md lists as
 * not in the build) to target/app-src, unpacks the classes of every AAR, rewrites the AARs'
 * resources into a form Debian's aapt v1 reads, links everything with aapt into target/resources.ap_,
 * writes the app's R and each library's R, and the config through which Robolectric finds them.
 */
public class Prepare {
    static final Path TARGET = Paths.get("target");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Where aapt's R.java is looked for, the package writeLibraryR skips, and the custom package
     * of the test config.
     */
    static final String PACKAGE = "com.lorbevik.maker.creator";

    public static void main(String[] args) throws Exception {
        copySources();
        List<Path> resDirs = new ArrayList<>();
        // Keyed package#aar-name, so AARs that share a package each keep their R.txt.
        Map<String, Path> rTxt = new TreeMap<>();
        unpack(TARGET.resolve("aars"), TARGET.resolve("classes"), resDirs, rTxt);
        unpack(TARGET.resolve("test-aars"), TARGET.resolve("test-classes"), resDirs, rTxt);
        link(resDirs);
        writeLibraryR(rTxt);
        writeTestConfig();
    }

    /** The files between the markers of README.md's "Not in the build" list stay out. */
    static void copySources() throws IOException {
        Set<String> out = new HashSet<>();
        boolean in = false;
        for (String line : Files.readAllLines(Paths.get("README.md"))) {
            if (line.contains("<!-- not-in-build -->")) in = true;
            else if (line.contains("<!-- /not-in-build -->")) in = false;
            else if (in) {
                // Only backticked names ending in .java or .kt count: a line such as -
                // `app/Old.java` (kept) adds app/Old.java.
                Matcher m = Pattern.compile("`([^`]+\\.(java|kt))`").matcher(line);
                while (m.find()) out.add(m.group(1));
            }
        }
        Path src = Paths.get("src/main/java"), dst = TARGET.resolve("app-src");
        // Cleared first so files dropped or newly listed don't linger, and so the copy below never
        // meets an existing file.
        deleteTree(dst);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                if (out.contains(rel)) continue;
                Path to = dst.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
    }

    static void unpack(Path aars, Path classes, List<Path> resDirs, Map<String, Path> rTxt) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> list;
        // Sorted so aapt gets the folders in the same order on every run.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = TARGET.resolve("aar").resolve(name);
            // The marker is written only after a full extraction, so an unpack that was cut short
            // is wiped and redone; a marked AAR is not opened at all, so its classes are not
            // extracted again.
            Path done = dir.resolve(".done");
            if (!Files.exists(done)) {
                deleteTree(dir);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        if (e.isDirectory()) continue;
                        String n = e.getName();
                        // Class jars merge straight into the shared classes folder; a later AAR
                        // overwrites same-named classes.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) { unzip(in, classes); }
                        } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                            Path to = dir.resolve(n);
                            Files.createDirectories(to.getParent());
                            try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to); }
                        }
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) rewriteResources(dir.resolve("res"));
                Files.createDirectories(dir);
                Files.writeString(done, "");
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            Path r = dir.resolve("R.txt");
            // An empty R.txt adds nothing. The package comes from the manifest beside it, and
            // without a package attribute the R.txt is left out.
            if (Files.exists(r) && Files.size(r) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) rTxt.put(m.group(1) + "#" + name, r);
            }
        }
    }

    static void unzip(InputStream in, Path to) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Keeps .class entries outside META-INF and every .kotlin_module entry:
            // META-INF/main.kotlin_module is kept, META-INF/versions/9/module-info.class is
            // skipped.
            if (e.isDirectory() || !(e.getName().endsWith(".class") && !e.getName().startsWith("META-INF") || e.getName().endsWith(".kotlin_module"))) continue;
            Path f = to.resolve(e.getName());
            Files.createDirectories(f.getParent());
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites aapt v1 needs, each found from one of its errors. */
    static void rewriteResources(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        // Anchored at the end of the name: values-v31 and values-night-v30 are deleted, while
        // values-v21 and values-v30-land are kept.
        Pattern api = Pattern.compile("-v(\\d+)$");
        for (Path d : dirs) {
            Matcher m = api.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) deleteTree(d);
        }
        // Gathered from every file first, so a reference can use a macro defined in another file.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String x = Files.readString(f), before = x;
            x = macro.matcher(x).replaceAll("");
            // Up to three rounds, so nested macros resolve: with a = @macro/b and b = @string/x,
            // @macro/a gives @macro/b, then @string/x. An undefined name becomes @null.
            for (int i = 0; i < 3 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                x = sb.toString();
            }
            x = x.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
            // Drops the format from android: attributes, whether it comes after or before the
            // name.
            x = x.replaceAll("(<attr name=\"android:[A-Za-z]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[A-Za-z]+\")", "<attr $1");
            // The empty android:lStar declaration becomes a local float attribute, android_lStar.
            x = x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            // A percentage dimen such as 50% becomes an item of type dimen with the same name.
            x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // Layouts only: a quoted @id/ reference becomes @+id/, which declares the id where it
            // is used.
            if (f.getParent().getFileName().toString().startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
            // Unchanged files keep their modification times.
            if (!x.equals(before)) Files.writeString(f, x);
        }
    }

    static void link(List<Path> resDirs) throws Exception {
        Path ap = TARGET.resolve("resources.ap_"), rDir = TARGET.resolve("generated-sources/r");
        Path appR = rDir.resolve(PACKAGE.replace('.', '/')).resolve("R.java");
        // A missing res or assets tree counts as 0; a missing manifest throws.
        long newest = Math.max(newest(Paths.get("src/main/res")), Math.max(newest(Paths.get("src/main/assets")),
                Files.getLastModifiedTime(Paths.get("src/main/AndroidManifest.xml")).toMillis()));
        // aapt is skipped only when both outputs exist and the package is newer than every app
        // input and every unpacked AAR file.
        if (Files.exists(ap) && Files.exists(appR) && Files.getLastModifiedTime(ap).toMillis() > newest
                && Files.getLastModifiedTime(ap).toMillis() > newest(TARGET.resolve("aar"))) return;
        Files.createDirectories(rDir);
        // -m places R.java in package folders under -J, and --auto-add-overlay lets the library
        // folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "24", "--target-sdk-version", "34", "-M", "src/main/AndroidManifest.xml",
                "-I", FRAMEWORK, "-J", rDir.toString(), "-F", ap.toString(), "-S", "src/main/res"));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // A nonzero exit from aapt stops main with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    /** Each library's R gets the ids aapt gave to the names in its R.txt. */
    static void writeLibraryR(Map<String, Path> rTxt) throws IOException {
        Path rDir = TARGET.resolve("generated-sources/r");
        String app = Files.readString(rDir.resolve(PACKAGE.replace('.', '/')).resolve("R.java"));
        Map<String, String> values = new HashMap<>();
        String type = null;
        // A class header sets the current type, and each int or int[] field is stored under
        // type.name. Whitespace is folded, so a multi-line array becomes { A, B }.
        Matcher m = Pattern.compile("public static final class (\\w+) \\{|public static final int(\\[\\])? (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL).matcher(app);
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else values.put(type + "." + m.group(3), m.group(4).replaceAll("\\s+", " ").trim());
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (Map.Entry<String, Path> e : rTxt.entrySet()) {
            String pkg = e.getKey().replaceAll("#.*", "");
            // The app's own R from aapt is never overwritten.
            if (pkg.equals(PACKAGE)) continue;
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(e.getValue())) {
                // Fields are kind, type, name and value, as in int id title VALUE. The limit of 4
                // keeps an array's whole initializer in the last field, and shorter lines are
                // skipped.
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String v = values.get(f[1] + "." + f[2]);
                // A name missing from the app's R keeps its R.txt value if it is an int, and
                // becomes an empty array if it is an int[].
                if (v == null) v = f[0].equals("int[]") ? "new int[0]" : f[3].trim();
                // Per-type TreeMaps sort the fields by name; a name seen twice keeps the entry
                // read last.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], (f[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = " + v);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> p : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + p.getKey() + ";\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : p.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue().values()) sb.append("    public static ").append(f).append(";\n");
                sb.append("  }\n");
            }
            Path f = rDir.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n").toString());
        }
    }

    static void writeTestConfig() throws IOException {
        Path f = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Absolute paths, resolved from the working directory.
        String root = Paths.get("").toAbsolutePath().toString();
        Files.writeString(f, "android_merged_manifest=" + root + "/src/main/AndroidManifest.xml\n"
                + "android_resource_apk=" + root + "/target/resources.ap_\n"
                + "android_merged_assets=" + root + "/src/main/assets\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children first (a/b/c, a/b, a), so each folder is empty when it
            // is deleted.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
