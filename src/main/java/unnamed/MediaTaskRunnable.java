/*
 * Runnable that, when run, passes its target and both strings to one static method of va chosen by
 * opcode.
 */
package unnamed;

public final class MediaTaskRunnable implements Runnable {
   public final int opcode;
   public final com.inmobi.media.va target;
   public final String arg1;
   public final String arg2;

   public MediaTaskRunnable(com.inmobi.media.va target, String arg1, String arg2, int opcode) {
      this.opcode = opcode;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final void run() {
      int opcode = this.opcode;
      String arg2 = this.arg2;
      String arg1 = this.arg1;
      com.inmobi.media.va target = this.target;
      // Opcodes 0 to 4 pick b, d, f, e and a in that order, and every other opcode falls to c.
      switch(opcode) {
      case 0:
         com.inmobi.media.va.b(target, arg1, arg2);
         return;
      case 1:
         com.inmobi.media.va.d(target, arg1, arg2);
         return;
      case 2:
         com.inmobi.media.va.f(target, arg1, arg2);
         return;
      case 3:
         com.inmobi.media.va.e(target, arg1, arg2);
         return;
      case 4:
         com.inmobi.media.va.a(target, arg1, arg2);
         return;
      default:
         com.inmobi.media.va.c(target, arg1, arg2);
      }
   }
}
