/*
 * Restores file attributes stored as raw bytes onto an extracted file, choosing the scheme from
 * the os.name system property. On names containing "win" it sets DOS flags from byte 0. On names
 * containing "mac" or "nux" it builds a POSIX permission set from bytes 2 and 3 through
 * addPermissionIfSet and replaces the file's permissions with it. An IOException while applying
 * attributes is caught and dropped, so the file keeps whatever attributes it already had.
 */
package app.zip.io;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import net.lingala.zip4j.util.BitUtils;

public class FileAttributes {

    /**
     * Adds the permission to the caller's set only when bit bitPosition of fileAttr is set. The
     * set is changed in place, and adding the same permission twice has no effect.
     */
    public static void addPermissionIfSet(byte fileAttr, int bitPosition, Set<PosixFilePermission> filePermissions,
                                          PosixFilePermission posixFilePermissionToBeAdded) {
        if (BitUtils.isBitSet(fileAttr, bitPosition)) {
            filePermissions.add(posixFilePermissionToBeAdded);
        }
    }

    /**
     * A null or empty attributes array leaves the file untouched, and so does an os.name that
     * matches none of the tested substrings.
     */
    public static void restoreAttributes(Path target, byte[] attributes) {
        if (attributes != null && attributes.length != 0) {
            // The Windows test runs first, so a name that matched both tests would take the DOS
            // path.
            if (System.getProperty("os.name").toLowerCase().contains("win")) {
                // DOS attribute flags are held in the first byte
                if (attributes[0] != 0) {
                    // Reached only when byte 0 is non-zero, so an all-zero byte keeps the file's
                    // existing flags. NOFOLLOW_LINKS makes a symbolic link itself receive the
                    // flags rather than its target.
                    DosFileAttributeView dosFileAttributeView = Files.getFileAttributeView(target,
                            DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                    try {
                        // Bits 0, 1, 2 and 5 give read-only, hidden, system and archive, and each
                        // setter both sets and clears. For example 0x21 turns on read-only and
                        // archive and turns off hidden and system.
                        dosFileAttributeView.setReadOnly(BitUtils.isBitSet(attributes[0], 0));
                        dosFileAttributeView.setHidden(BitUtils.isBitSet(attributes[0], 1));
                        dosFileAttributeView.setSystem(BitUtils.isBitSet(attributes[0], 2));
                        dosFileAttributeView.setArchive(BitUtils.isBitSet(attributes[0], 5));
                    } catch (IOException ignore) {
                    }
                }
            } else if (System.getProperty("os.name").toLowerCase().contains("mac")
                    || System.getProperty("os.name").toLowerCase().contains("nux")) {
                // POSIX permission bits are spread over the third and fourth bytes
                if (attributes[2] != 0 || attributes[3] != 0) {
                    // This path reads indexes 2 and 3, so the array needs at least four bytes
                    // here.
                    try {
                        Set<PosixFilePermission> posixFilePermissions = new HashSet<>();
                        // Owner read is bit 0 of byte 3, and the other eight permissions are bits
                        // 7 down to 0 of byte 2. For example byte 3 = 0x01 and byte 2 = 0xA4 (bits
                        // 7, 5 and 2) give owner read/write, group read and others read, which is
                        // rw-r--r--.
                        addPermissionIfSet(attributes[3], 0, posixFilePermissions, PosixFilePermission.OWNER_READ);
                        addPermissionIfSet(attributes[2], 7, posixFilePermissions, PosixFilePermission.OWNER_WRITE);
                        addPermissionIfSet(attributes[2], 6, posixFilePermissions, PosixFilePermission.OWNER_EXECUTE);
                        addPermissionIfSet(attributes[2], 5, posixFilePermissions, PosixFilePermission.GROUP_READ);
                        addPermissionIfSet(attributes[2], 4, posixFilePermissions, PosixFilePermission.GROUP_WRITE);
                        addPermissionIfSet(attributes[2], 3, posixFilePermissions, PosixFilePermission.GROUP_EXECUTE);
                        addPermissionIfSet(attributes[2], 2, posixFilePermissions, PosixFilePermission.OTHERS_READ);
                        addPermissionIfSet(attributes[2], 1, posixFilePermissions, PosixFilePermission.OTHERS_WRITE);
                        addPermissionIfSet(attributes[2], 0, posixFilePermissions, PosixFilePermission.OTHERS_EXECUTE);
                        // The collected set replaces all nine permissions, so any bit not set
                        // above is cleared on the file.
                        Files.setPosixFilePermissions(target, posixFilePermissions);
                    } catch (IOException ignore) {
                    }
                }
            }
        }
    }
}
