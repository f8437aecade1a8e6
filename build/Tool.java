import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by exec-maven-plugin as a single-file program.
 *   unpack AAR_DIR CLASSES_OUT RES_OUT   expands each AAR's classes.jar and libs/*.jar into CLASSES_OUT,
 *                                         and keeps its res/ and package name under RES_OUT
 *   aapt MANIFEST APP_RES AAR_RES FRAMEWORK_APK GEN_DIR APK_OUT
 *                                         links the app's and the AARs' resources with Debian's aapt,
 *                                         writes R for every package and com.cybevex.view.R2
 */
public class Tool {

    public static void main(String[] args) throws Exception {
        if ("unpack".equals(args[0])) {
            unpack(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
        } else if ("aapt".equals(args[0])) {
            aapt(args[1], args[2], Paths.get(args[3]), args[4], Paths.get(args[5]), args[6]);
        } else {
            throw new IllegalArgumentException(args[0]);
        }
    }

    static void unpack(Path aarDir, Path classesOut, Path resOut) throws IOException {
        Files.createDirectories(classesOut);
        Files.createDirectories(resOut);
        StringBuilder packages = new StringBuilder();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            expandJar(zip.getInputStream(e), classesOut);
                        } else if (n.startsWith("res/")) {
                            copy(zip.getInputStream(e), resOut.resolve(name).resolve(n));
                        } else if (n.equals("AndroidManifest.xml")) {
                            String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                            if (m.find()) packages.append(name).append(' ').append(m.group(1)).append('\n');
                        }
                    }
                }
            }
        }
        Files.writeString(resOut.resolve("packages.txt"), packages.toString());
    }

    static void expandJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            copy(jar, out.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.write(to, in.readAllBytes());
    }

    static void aapt(String manifest, String appRes, Path aarRes, String framework, Path gen, String apk)
            throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest, "-S", appRes));
        List<String> extra = new ArrayList<>(List.of("com.cybevex.app", "com.cybevex.net"));
        for (String line : Files.readAllLines(aarRes.resolve("packages.txt"))) {
            String[] parts = line.split(" ");
            Path res = aarRes.resolve(parts[0]).resolve("res");
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            if (!extra.contains(parts[1])) extra.add(parts[1]);
        }
        Files.createDirectories(gen);
        cmd.addAll(List.of("-I", framework, "-J", gen.toString(), "--extra-packages", String.join(":", extra),
                "-F", apk));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path r = gen.resolve("com/cybevex/p/R.java");
        String r2 = Files.readString(r)
                .replaceFirst("package com\\.cybevex\\.p;", "package com.cybevex.view;")
                .replaceFirst("public final class R \\{", "public final class R2 {");
        Path out = gen.resolve("com/cybevex/view/R2.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, r2);
    }
}
