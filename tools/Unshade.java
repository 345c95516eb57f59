import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Copies a jar, rewriting class-file constant pools so that references to the relocated
 * IntelliJ core of kotlin-compiler-embeddable (org.jetbrains.kotlin.com.intellij) point to
 * the unrelocated one (com.intellij) that kotlin-maven-plugin's kotlin-compiler uses.
 * With a third argument "androidx" it maps the old Support Library packages to AndroidX instead
 * (dagger-android-support 2.23.2, the last with HasSupportFragmentInjector, is built on the Support Library).
 * Usage: java tools/Unshade.java in.jar out.jar [androidx]
 */
public class Unshade {
  static String[][] MAP = {
    {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
    {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
  };
  static final String[][] ANDROIDX = {
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v7/app/", "androidx/appcompat/app/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  public static void main(String[] args) throws IOException {
    Path in = Paths.get(args[0]), out = Paths.get(args[1]);
    if (args.length > 2 && args[2].equals("androidx")) MAP = ANDROIDX;
    if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) >= 0) return;
    Files.createDirectories(out.toAbsolutePath().getParent());
    Path tmp = Paths.get(out + ".tmp");
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] data = zin.readAllBytes();
        if (e.getName().endsWith(".class")) data = rewrite(data);
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
        zout.closeEntry();
      }
    }
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
  }

  static byte[] rewrite(byte[] cls) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
    ByteArrayOutputStream buf = new ByteArrayOutputStream(cls.length);
    DataOutputStream out = new DataOutputStream(buf);
    out.writeInt(in.readInt());          // magic
    out.writeInt(in.readInt());          // minor, major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {                        // Utf8
          String s = in.readUTF();
          for (String[] m : MAP) s = s.replace(m[0], m[1]);
          out.writeUTF(s);
          break;
        }
        case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
        case 15: copy(in, out, 3); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
        case 5: case 6: copy(in, out, 8); i++; break;
        default: throw new IOException("unknown constant pool tag " + tag);
      }
    }
    in.transferTo(out);                  // rest of the class refers to the pool by index only
    out.flush();
    return buf.toByteArray();
  }

  static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
    byte[] b = new byte[n];
    in.readFully(b);
    out.write(b);
  }
}
