/*
 * Prepares Android resources for a Robolectric build. main unpacks each AAR under target/aar,
 * copies its classes into the class output and patches short id tags in its values, then runs aapt
 * over the app's and the AARs' resources to produce target/resources.ap_ and R classes. After
 * aapt, the anim and attr type ids 0x7f01 and 0x7f04 are exchanged in the generated R.java files
 * and, through swapApk, in resources.arsc and in every compiled XML entry. swap is the one rule
 * all of these rewrites apply. swapTable, swapEntries and swapXml walk the binary chunks and pass
 * each Res_value to swapValue.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step, run by Maven before compiling (java tools/Aapt.java BASEDIR).
 *
 * Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes into
 * target/classes or target/test-classes), links src/main/res with theirs by Debian's aapt into
 * target/resources.ap_ (the apk that Robolectric reads) and writes the libraries' R classes to
 * target/generated-sources/aapt. aapt v1 must give type 0x01 to attr, while the committed R.java
 * numbers anim as 0x7f01xxxx and attr as 0x7f04xxxx: public.xml pins anim at 0x04, and the two
 * type ids are then swapped in the apk and in the generated R classes.
 */
public class Aapt {

    /**
     * Framework package given to aapt with -I; its ids use package 0x01, so swap leaves them
     * unchanged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path gen = target.resolve("generated-sources/aapt");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);

        // -f overwrites the apk and -m creates package folders under the -J output; the AAR -S
        // folders and --extra-packages are appended below before aapt starts.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", apk.toString(), "-J", gen.toString(), "-S", base.resolve("src/main/res").toString()));
        TreeSet<String> packages = new TreeSet<>();
        for (String kind : new String[] {"main", "test"}) {
            Path classes = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            // Sorted so that AARs, and therefore their -S folders, are added in the same order on
            // every run.
            TreeSet<Path> aars = new TreeSet<>();
            try (DirectoryStream<Path> found = Files.newDirectoryStream(target.resolve("aar/" + kind), "*.aar")) {
                found.forEach(aars::add);
            }
            for (Path aar : aars) {
                Path dir = target.resolve("aar/unpacked/" + aar.getFileName());
                // Each AAR gets its own unpack folder; classes.jar is then extracted straight into
                // the main or test class output, overwriting files with the same name.
                unzip(aar, dir);
                if (Files.exists(dir.resolve("classes.jar"))) {
                    unzip(dir.resolve("classes.jar"), classes);
                }
                Path res = dir.resolve("res");
                // Only main AARs contribute resources; test AARs add classes only. The short id
                // tags must be rewritten before aapt reads the folder.
                if (kind.equals("main") && Files.isDirectory(res)) {
                    shortIdsToItems(res);
                    cmd.add("-S");
                    cmd.add(res.toString());
                    // Each main AAR's manifest needs a package attribute, because group(1) throws
                    // IllegalStateException when find() matched nothing; each package found gets
                    // its own R class through --extra-packages.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    m.find();
                    packages.add(m.group(1));
                }
            }
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));

        // aapt writes to this console; a nonzero exit stops the build before any R.java or the apk
        // is rewritten.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The committed R.java is the one compiled for the app's own package.
        Files.delete(gen.resolve("com/belnevex/calculovolume/R.java"));
        // Rewrites every package 0x7f literal with type 01 or 04 in the remaining R classes, so
        // 0x7f010003 becomes 0x7f040003; the pattern skips an id such as 0x7f020005.
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path r : files.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
                Matcher m = Pattern.compile("0x(7f0[14][0-9a-fA-F]{4})").matcher(Files.readString(r));
                Files.writeString(r, m.replaceAll(x -> String.format("0x%08x", swap(Integer.parseUnsignedInt(x.group(1), 16)))));
            }
        }
        swapApk(apk);
    }

    /** aapt v1 rejects the short form {@code <id name="x"/>} that some AARs use in their values. */
    static void shortIdsToItems(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only files in folders whose name starts with values, such as values-v21, are
            // checked. For example, <id name="foo"/> becomes <item type="id" name="foo"/>, and a
            // file is written back only when its text changed.
            for (Path xml : files.filter(p -> p.getParent().getFileName().toString().startsWith("values")).toList()) {
                String text = Files.readString(xml);
                String fixed = text.replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because createDirectories on each file's parent
                // already builds the tree.
                Path out = dest.resolve(e.getName());
                if (e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.write(out, in.readAllBytes());
            }
        }
    }

    static int swap(int id) {
        // The upper 16 bits hold package and type, so only 0x7f01 and 0x7f04 match, and the entry
        // index is kept: 0x7f01002a becomes 0x7f04002a, and the reverse also holds.
        int type = id >>> 16;
        if (type == 0x7f01 || type == 0x7f04) {
            return (id & 0xffff) | ((type == 0x7f01 ? 0x7f04 : 0x7f01) << 16);
        }
        return id;
    }

    /** A Res_value at {@code at}: its data is swapped when it is a reference or an attribute. */
    static void swapValue(ByteBuffer b, int at) {
        // In a Res_value the type byte is at offset 3 and the 32-bit data at offset 4. Types 0x01,
        // 0x02, 0x07 and 0x08 are the plain and dynamic reference and attribute forms; strings,
        // colors and integers pass through untouched.
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            b.putInt(at + 4, swap(b.getInt(at + 4)));
        }
    }

    static void swapApk(Path apk) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                entries.put(e.getName(), in.readAllBytes());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                // b wraps the same array that is written out, so every swap changes the entry's
                // bytes in place.
                ByteBuffer b = ByteBuffer.wrap(e.getValue()).order(ByteOrder.LITTLE_ENDIAN);
                ZipEntry entry = new ZipEntry(e.getKey());
                if (e.getKey().equals("resources.arsc")) {
                    // The CRC is computed after swapTable so that it covers the rewritten bytes; a
                    // STORED entry needs its size and CRC set before putNextEntry, or
                    // ZipOutputStream throws.
                    swapTable(b);
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(e.getValue().length);
                    entry.setCrc(crc.getValue());
                } else if (e.getKey().endsWith(".xml") && b.limit() > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                out.putNextEntry(entry);
                out.write(e.getValue());
                out.closeEntry();
            }
        }
        Files.write(apk, bytes.toByteArray());
    }

    /** Compiled XML: the attribute resource map, and each attribute's and CDATA's typed value. */
    static void swapXml(ByteBuffer b) {
        // Chunks start after the file header, whose size is at offset 2; each step adds the
        // chunk's total size, read at offset 4.
        for (int at = b.getShort(2); at < b.limit(); at += b.getInt(at + 4)) {
            int type = b.getShort(at) & 0xffff;
            int header = b.getShort(at + 2) & 0xffff;
            if (type == 0x0180) {
                // The resource map is a run of 32-bit attribute ids after the 8-byte chunk header.
                for (int i = at + 8; i < at + b.getInt(at + 4); i += 4) {
                    b.putInt(i, swap(b.getInt(i)));
                }
            } else if (type == 0x0102) {
                // ext is the attribute extension after the node header. attributeStart (relative
                // to ext), attributeSize and attributeCount sit at 8, 10 and 12, and each
                // attribute's typed value begins 12 bytes in, after its namespace, name and raw
                // value.
                int ext = at + header;
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, start + i * size + 12);
                }
            } else if (type == 0x0104) {
                // A CDATA node's typed value follows the 4-byte string reference in its extension.
                swapValue(b, at + header + 4);
            }
        }
    }

    /** resources.arsc: type names, typeSpec and type ids, and every reference in the entries. */
    static void swapTable(ByteBuffer b) {
        // Walks the top-level chunks after the table header and changes only package chunks
        // (0x0200).
        for (int pkg = b.getShort(2); pkg < b.limit(); pkg += b.getInt(pkg + 4)) {
            if (b.getShort(pkg) != 0x0200) {
                continue;
            }
            // 268 is the offset of typeStrings in the package header, after the chunk header, the
            // id and the 256-byte name; 28 skips the string pool header to reach its offset array.
            // Exchanging entries 0 and 3 swaps the names of type ids 1 and 4, matching the id
            // change below.
            int offsets = pkg + b.getInt(pkg + 268) + 28;
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 12));
            b.putInt(offsets + 12, first);
            for (int at = pkg + b.getShort(pkg + 2); at < pkg + b.getInt(pkg + 4); at += b.getInt(at + 4)) {
                int type = b.getShort(at) & 0xffff;
                // Byte 8 of typeSpec (0x0202) and type (0x0201) chunks is the type id; 5 minus the
                // id maps 1 to 4 and 4 to 1.
                if ((type == 0x0202 || type == 0x0201) && (b.get(at + 8) == 1 || b.get(at + 8) == 4)) {
                    b.put(at + 8, (byte) (5 - b.get(at + 8)));
                }
                if (type == 0x0201) {
                    swapEntries(b, at);
                }
            }
        }
    }

    static void swapEntries(ByteBuffer b, int chunk) {
        // entryCount is at 12 and entriesStart at 16; the offset array begins right after the
        // header, whose size is at offset 2.
        int count = b.getInt(chunk + 12);
        int entries = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + (b.getShort(chunk + 2) & 0xffff) + i * 4);
            // An offset of -1 marks an entry that has no value in this configuration.
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int size = b.getShort(entry) & 0xffff;
            // Without the complex flag, a single Res_value follows the entry header.
            if ((b.getShort(entry + 2) & 0x0001) == 0) {
                swapValue(b, entry + size);
                continue;
            }
            // For complex (map) entries the parent reference at offset 8 is swapped, then each
            // 12-byte map item has its attribute name id and its value swapped.
            b.putInt(entry + 8, swap(b.getInt(entry + 8)));
            int maps = b.getInt(entry + 12);
            for (int m = 0; m < maps; m++) {
                int map = entry + size + m * 12;
                b.putInt(map, swap(b.getInt(map)));
                swapValue(b, map + 4);
            }
        }
    }
}
