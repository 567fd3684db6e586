/*
 * Copies the contents of the classes.jar nested in each .aar of the first argument's directory
 * into the second directory. It reads the inner jar as a stream without extracting it first, then
 * prints the count of files written.
 */
import java.nio.file.*;
import java.util.zip.*;

/** java UnpackAarClasses.java AAR_DIR OUT_DIR: copies the classes.jar contents of every AAR_DIR/*.aar into OUT_DIR. */
public class UnpackAarClasses {
  public static void main(String[] a) throws Exception {
    Path dir = Paths.get(a[0]), out = Paths.get(a[1]).toAbsolutePath().normalize();
    int n = 0;
    // A missing or non-directory source is not an error; the run just reports 0 files.
    if (Files.isDirectory(dir)) try (DirectoryStream<Path> aars = Files.newDirectoryStream(dir, "*.aar")) {
      for (Path aar : aars) try (ZipFile z = new ZipFile(aar.toFile())) {
        ZipEntry cj = z.getEntry("classes.jar");
        if (cj == null) continue;
        try (ZipInputStream in = new ZipInputStream(z.getInputStream(cj))) {
          for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path t = out.resolve(e.getName()).normalize();
            // Entry names like ../x that normalize outside the output root abort the whole run.
            if (!t.startsWith(out)) throw new IllegalStateException(e.getName());
            Files.createDirectories(t.getParent());
            // A same-named entry from a later archive overwrites an earlier one, and
            // DirectoryStream gives no fixed order.
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            n++;
          }
        }
      }
    }
    System.out.println("UnpackAarClasses: " + n + " files -> " + out);
  }
}
