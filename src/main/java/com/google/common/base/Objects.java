package com.google.common.base;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

@GwtCompatible
public final class Objects {
   private Objects() {}

   /**
    * True when both are null or the same reference. Otherwise it delegates to a.equals(b), so a
    * non-null a decides how a null b compares.
    */
   public static boolean equal(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }

   /**
    * The result depends on element order. With no arguments it returns 1, and a null array gives
    * 0.
    */
   public static int hashCode(Object... objects) {
      return Arrays.hashCode(objects);
   }

   @Deprecated
   public static ToStringHelper toStringHelper(Object self) {
      return new ToStringHelper(self.getClass().getSimpleName());
   }

   @Deprecated
   public static ToStringHelper toStringHelper(Class<?> clazz) {
      return new ToStringHelper(clazz.getSimpleName());
   }

   @Deprecated
   public static ToStringHelper toStringHelper(String className) {
      return new ToStringHelper(className);
   }

   @Deprecated
   public static <T> T firstNonNull(T first, T second) {
      return MoreObjects.firstNonNull(first, second);
   }

   /**
    * Builds "Name{x=1, y}" from a singly linked list of holders. b is an empty head node and c is
    * the tail.
    */
   @Deprecated
   public static final class ToStringHelper {
      private final String a;
      private ToStringHelper.a b;
      private ToStringHelper.a c;
      private boolean d;

      /**
       * Head and tail start at the same empty node, so toString with no entries gives "Name{}".
       */
      private ToStringHelper(String className) {
         this.b = new ToStringHelper.a();
         this.c = this.b;
         this.d = false;
         this.a = Preconditions.checkNotNull(className);
      }

      public ToStringHelper omitNullValues() {
         this.d = true;
         return this;
      }

      public ToStringHelper add(String name, Object value) {
         return this.a(name, value);
      }

      public ToStringHelper add(String name, boolean value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, char value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, double value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, float value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, int value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, long value) {
         return this.a(name, String.valueOf(value));
      }

      public ToStringHelper addValue(Object value) {
         return this.a(value);
      }

      public ToStringHelper addValue(boolean value) {
         return this.a(String.valueOf(value));
      }

      public ToStringHelper addValue(char value) {
         return this.a(String.valueOf(value));
      }

      public ToStringHelper addValue(double value) {
         return this.a(String.valueOf(value));
      }

      public ToStringHelper addValue(float value) {
         return this.a(String.valueOf(value));
      }

      public ToStringHelper addValue(int value) {
         return this.a(String.valueOf(value));
      }

      public ToStringHelper addValue(long value) {
         return this.a(String.valueOf(value));
      }

      @Override
      public String toString() {
         // The separator is written before every printed entry except the first. Skipped nulls
         // therefore leave no stray comma.
         boolean omitNullValuesSnapshot = this.d;
         StringBuilder builder = new StringBuilder(32).append(this.a).append('{');
         String separator = "";
         ToStringHelper.a valueHolder = this.b.c;

         while(valueHolder != null) {
            // Nulls are dropped only after omitNullValues. add("x",1).addValue(null) prints
            // "Name{x=1, null}", or "Name{x=1}" with the flag set.
            if (!omitNullValuesSnapshot || valueHolder.b != null) {
               builder.append(separator);
               separator = ", ";
               // Entries from addValue have no name and are printed without "=".
               if (valueHolder.a != null) {
                  builder.append(valueHolder.a).append('=');
               }

               builder.append(valueHolder.b);
            }

            valueHolder = valueHolder.c;
         }

         return builder.append('}').toString();
      }

      private ToStringHelper.a a() {
         ToStringHelper.a valueHolder = new ToStringHelper.a();
         // Links the old tail's next pointer to the new holder, then moves the tail to it.
         this.c = this.c.c = valueHolder;
         return valueHolder;
      }

      private ToStringHelper a(String name, Object value) {
         ToStringHelper.a holder = this.a();
         holder.b = value;
         // A null name is rejected by checkNotNull.
         holder.a = Preconditions.checkNotNull(name);
         return this;
      }

      private ToStringHelper a(Object value) {
         ToStringHelper.a holder = this.a();
         holder.b = value;
         return this;
      }

      /**
       * Holder fields: a is the name (null for addValue), b is the value, and c is the next
       * holder.
       */
      static final class a {
         String a;
         Object b;
         ToStringHelper.a c;

         private a() {}
      }
   }
}
