/*
 * Writes cache data into files owned by a SimpleCache. startWrite reserves a new file under the
 * cache lock and opens a stream to it, buffered when bufferSize is positive. commitFile flushes
 * and closes that stream and records the file as a cache span. Each startWrite replaces
 * currentFile and outputStream, and commitFile clears both. bytesWrittenInFile is reset to 0 on
 * start and read as the span length on commit, so the committed length is whatever that field
 * holds at that moment.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DiskCacheWriter {
   public File currentFile;
   /**
    * Offset into the requested data where the next file begins. It is added to the file's position
    * and subtracted from the remaining length.
    */
   public long startOffset;
   public long maxFileSize;
   public long bytesWrittenInFile;
   public OutputStream outputStream;
   public ReusableBufferedOutputStream bufferedStream;
   public DataSpec pendingEntry;
   public final SimpleCache cache;
   public final long maxCacheSize;
   public final int bufferSize;

   public DiskCacheWriter(SimpleCache cache) {
      this.cache = cache;
      // 5242880 bytes is 5 MiB, the cap of each file. The buffer is 20480 bytes, which is 20 KiB.
      this.maxCacheSize = 5242880L;
      this.maxFileSize = this.maxCacheSize;
      this.bufferSize = 20480;
   }

   public final void startWrite(DataSpec spec) throws FileNotFoundException, CacheException {
      long length = spec.length;
      long fileLength;
      // An unknown length (-1) stays -1, so no eviction happens. Otherwise the file covers the
      // rest of the data, capped at maxFileSize. For example, length 12,000,000 with startOffset
      // 5,242,880 gives min(6,757,120, 5,242,880) = 5,242,880.
      if (length == -1L) {
         fileLength = -1L;
      } else {
         fileLength = Math.min(length - this.startOffset, this.maxFileSize);
      }
      SimpleCache cache = this.cache;
      String key = spec.key;
      String unused = Util.a;
      long position = spec.position + this.startOffset;
      File file;
      synchronized (cache) {
         // Fails if the cache was released. The content for this key must already lock the whole
         // range from position for fileLength bytes, so the span has to be locked before writing
         // starts.
         Assertions.checkState(!cache.released);
         cache.checkInitialization();
         CachedContent content = cache.contentIndex.get(key);
         Assertions.checkState(content.isFullyLocked(position, fileLength));
         // If the cache directory has disappeared, it is recreated and removeStaleSpans is called.
         if (!cache.cacheDir.exists()) {
            SimpleCache.createCacheDirectories(cache.cacheDir);
            cache.removeStaleSpans();
         }
         LeastRecentlyUsedCacheEvictor evictor = cache.evictor;
         // Space is freed ahead of time only when the file size is known.
         if (fileLength != -1L) {
            evictor.evictCache(cache, fileLength);
         }
         // Files are spread over subdirectories named 0 to 9, chosen at random.
         File directory = new File(cache.cacheDir, Integer.toString(cache.random.nextInt(10)));
         if (!directory.exists()) {
            SimpleCache.createCacheDirectories(directory);
         }
         long currentTimeMillis = System.currentTimeMillis();
         // The file name comes from the content id, the position and the current time.
         file = SimpleCacheSpan.getCacheFile(directory, content.id, position, currentTimeMillis);
      }
      this.currentFile = file;
      FileOutputStream stream = new FileOutputStream(this.currentFile);
      if(this.bufferSize > 0) {
         ReusableBufferedOutputStream buffered = this.bufferedStream;
         // The buffered stream is reused across files.
         if(buffered == null) {
            this.bufferedStream = new ReusableBufferedOutputStream(stream, this.bufferSize);
         } else {
            buffered.reset(stream);
         }

         this.outputStream = this.bufferedStream;
      } else {
         this.outputStream = stream;
      }

      // The count restarts for each new file.
      this.bytesWrittenInFile = 0L;
   }

   public final void commitFile() throws IOException {
      OutputStream stream = this.outputStream;
      // With no open file, the commit does nothing.
      if (stream == null) {
         return;
      }
      try {
         // If the flush fails, the partial file is closed and deleted and the exception is
         // rethrown, leaving the writer with no open file.
         stream.flush();
      } catch (Throwable e) {
         Util.closeQuietly(this.outputStream);
         this.outputStream = null;
         File file = this.currentFile;
         this.currentFile = null;
         file.delete();
         throw e;
      }
      Util.closeQuietly(this.outputStream);
      this.outputStream = null;
      File file = this.currentFile;
      this.currentFile = null;
      SimpleCache cache = this.cache;
      long length = this.bytesWrittenInFile;
      synchronized (cache) {
         boolean released = cache.released;
         boolean valid = true;
         Assertions.checkState(!released);
         // If the file no longer exists, nothing is recorded.
         if (file.exists()) {
            // An empty file is deleted rather than recorded as a span.
            if (length == 0L) {
               file.delete();
               return;
            }
            SimpleCacheSpan span = SimpleCacheSpan.createCacheEntry(file, length, -9223372036854775807L, cache.contentIndex);
            CachedContent content = cache.contentIndex.get(span.key);
            Assertions.checkState(content.isFullyLocked(span.position, span.length));
            long contentLength = Outlines.contentLength(content.metadata);
            if (contentLength != -1L) {
               // The span must end at or before a known content length. For example, position 0
               // and length 100 with a content length of 80 fails.
               Assertions.checkState(span.position + span.length > contentLength ? false : valid);
            }
            // When a file index is present, it records the span length and touch time under the
            // file name; an IOException here becomes a CacheException.
            if (cache.fileIndex != null) {
               String name = file.getName();
               try {
                  cache.fileIndex.set(span.length, span.lastTouchTimestamp, name);
               } catch (IOException e) {
                  throw new CacheException(e);
               }
            }
            // The span is added before the content index is stored. Threads waiting on the cache's
            // monitor are woken only after both steps succeed.
            cache.addSpan(span);
            try {
               cache.contentIndex.store();
            } catch (IOException e) {
               throw new CacheException(e);
            }
            cache.notifyAll();
            return;
         }
      }
   }
}
