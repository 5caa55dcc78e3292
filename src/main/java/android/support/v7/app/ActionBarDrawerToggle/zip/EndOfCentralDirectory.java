/*
 * Finds and reads the ZIP end-of-central-directory record. The first search reads just the last 22
 * bytes. Only if that fails does a second search read up to 65,557 bytes, the record plus the
 * largest possible comment. locateSignature scans backwards for a signature whose comment-length
 * field reaches exactly to the end of the file. The result pairs a little-endian slice that starts
 * at the record with the record's absolute file offset, and the getters read the central directory
 * offset and size from that slice. hasZip64EndLocator looks for a ZIP64 locator signature 20 bytes
 * before a given offset.
 */
package android.support.v7.app.ActionBarDrawerToggle.zip;

import android.support.v7.app.ActionBarDrawerToggle.pair.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class EndOfCentralDirectory {

  public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile zip)
      throws IOException {
    // A file shorter than 22 bytes cannot hold the record.
    if (zip.length() < MIN_EOCD_SIZE) {
      return null;
    }

    // The comment-less case needs only a 22-byte read, so the wide read happens only when that
    // fails.
    Pair<ByteBuffer, Long> result = searchEndOfCentralDirectory(zip, 0);
    if (result != null) {
      return result;
    }

    return searchEndOfCentralDirectory(zip, UINT16_MAX_VALUE);
  }

  public static Pair<ByteBuffer, Long> searchEndOfCentralDirectory(RandomAccessFile zip, int maxCommentSize)
      throws IOException {
    if ((maxCommentSize < 0) || (maxCommentSize > UINT16_MAX_VALUE)) {
      throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
    }
    long fileSize = zip.length();
    if (fileSize < MIN_EOCD_SIZE) {
      return null;
    }

    // Example: a 1000-byte file gives min(65535, 978) = 978, so all 1000 bytes are read from
    // offset 0. A 100000-byte file reads 65557 bytes from offset 34443.
    int maxCommentLength = (int) Math.min(maxCommentSize, fileSize - MIN_EOCD_SIZE);
    ByteBuffer buf = ByteBuffer.allocate(MIN_EOCD_SIZE + maxCommentLength);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    long bufOffsetInFile = fileSize - buf.capacity();
    zip.seek(bufOffsetInFile);
    zip.readFully(buf.array(), buf.arrayOffset(), buf.capacity());

    int eocdOffsetInBuf = locateSignature(buf);
    if (eocdOffsetInBuf == -1) {
      return null;
    }

    ((Buffer) buf).position(eocdOffsetInBuf);
    // The slice's index 0 is the record start, so the getters' eocd.position() is 0 for this
    // result.
    ByteBuffer eocd = buf.slice();
    eocd.order(ByteOrder.LITTLE_ENDIAN);
    return Pair.of(eocd, bufOffsetInFile + eocdOffsetInBuf);
  }

  public static int locateSignature(ByteBuffer buf) {
    checkLittleEndian(buf);
    int bufCapacity = buf.capacity();
    if (bufCapacity < MIN_EOCD_SIZE) {
      return -1;
    }
    int maxCommentSize = Math.min(bufCapacity - MIN_EOCD_SIZE, UINT16_MAX_VALUE);
    // i is the candidate comment length, tried from 0 up. Requiring the stored length to equal i
    // rejects signature bytes that occur inside a comment. Example: in a 30-byte buffer, i = 8
    // checks offset 0 and needs a comment-length field of 8.
    for (int i = 0; i <= maxCommentSize; i++) {
      int eocdOffset = bufCapacity - MIN_EOCD_SIZE - i;
      if (buf.getInt(eocdOffset) == SIGNATURE) {
        int actualCommentSize = readUint16(buf, eocdOffset + COMMENT_LENGTH_FIELD_OFFSET);
        if (actualCommentSize == i) {
          return eocdOffset;
        }
      }
    }
    return -1;
  }

  public static long getCentralDirectoryOffset(ByteBuffer eocd) {
    checkLittleEndian(eocd);
    return readUint32(eocd, eocd.position() + EO_CD_START_OFFSET_FIELD_OFFSET);
  }

  public static long getCentralDirectorySize(ByteBuffer eocd) {
    checkLittleEndian(eocd);
    return readUint32(eocd, eocd.position() + CD_SIZE_FIELD_OFFSET);
  }

  public static final boolean hasZip64EndLocator(RandomAccessFile file, long consideredCentralDirectoryOffset) throws IOException {
    // A ZIP64 locator is 20 bytes long, so a negative start leaves no room for one.
    long zip64EndLocatorOffset = consideredCentralDirectoryOffset - 20;
    if (zip64EndLocatorOffset < 0)
      return false;

    file.seek(zip64EndLocatorOffset);

    // Moves the file pointer 4 bytes past the locator start, so callers that read the file
    // afterwards must seek again.
    int signature = file.readInt();

    return (signature == ZIP64_END_CENTRAL_LOCATOR_SIGNATURE);
  }

  public static void checkLittleEndian(ByteBuffer buf) {
    if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException(
          "ByteBuffer byte order must be little endian");
    }
  }

  public static int readUint16(ByteBuffer buf, int offset) {
    // Masking makes the value unsigned: a stored short of -1 reads as 65535, and in readUint32 an
    // int of -1 reads as 4294967295.
    return buf.getShort(offset) & 0xffff;
  }

  public static long readUint32(ByteBuffer buf, int offset) {
    return buf.getInt(offset) & 0xffffffffL;
  }

  // Read big-endian by RandomAccessFile.readInt()
  private static final int ZIP64_END_CENTRAL_LOCATOR_SIGNATURE = 0x504b0607;

  private static final int UINT16_MAX_VALUE = 0xffff;

  private static final int MIN_EOCD_SIZE = 22;
  private static final int SIGNATURE = 0x06054b50;
  private static final int COMMENT_LENGTH_FIELD_OFFSET = 20;
  private static final int EO_CD_START_OFFSET_FIELD_OFFSET = 16;
  private static final int CD_SIZE_FIELD_OFFSET = 12;
}
