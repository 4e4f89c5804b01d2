/*
 * Provides null-safe equality, varargs hashing and a deprecated builder for strings of the form
 * Name{field=value, ...}. equal and hashCode keep no state. toStringHelper creates a
 * ToStringHelper whose add and addValue calls append nodes to a linked list, which toString walks
 * in insertion order. firstNonNull just forwards to MoreObjects.
 */
package com.google.common.base;

import com.google.common.annotations.GwtCompatible;

import java.util.Arrays;

@GwtCompatible
public final class Objects {
   private Objects() {}

   public static boolean equal(Object a, Object b) {
      // The identity check covers the both-null and same-object cases. Otherwise a non-null a
      // decides through its equals, so equal(null, x) is false for any non-null x.
      return a == b || a != null && a.equals(b);
   }

   public static int hashCode(Object... objects) {
      // The result depends on order and contents. With no arguments it is 1, with a single
      // argument x it is 31 + x.hashCode(), and a null array hashes to 0.
      return Arrays.hashCode(objects);
   }

   @Deprecated
   public static ToStringHelper toStringHelper(Object self) {
      // The prefix is the simple class name, so a Point instance gives output starting "Point{".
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
    * Builds "Name{x=1, y}" from a singly linked list of holders. holderHead is an empty head node
    * and holderTail is the tail.
    */
   @Deprecated
   public static final class ToStringHelper {
      private final String className;
      /**
       * holderHead is a placeholder node that is never printed. holderTail always points at the
       * last node, so each append is constant time.
       */
      private ValueHolder holderHead;
      private ValueHolder holderTail;
      /**
       * Read once when toString runs, so it affects every entry, whether it was set before or
       * after the add calls.
       */
      private boolean omitNullValues;

      private ToStringHelper(String className) {
         this.holderHead = new ValueHolder();
         this.holderTail = this.holderHead;
         this.omitNullValues = false;
         this.className = Preconditions.checkNotNull(className);
      }

      public ToStringHelper omitNullValues() {
         this.omitNullValues = true;
         return this;
      }

      public ToStringHelper add(String name, Object value) {
         return this.addHolder(name, value);
      }

      /**
       * The primitive overloads store String.valueOf results, which are never null, so
       * omitNullValues never drops them.
       */
      public ToStringHelper add(String name, boolean value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, char value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, double value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, float value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, int value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper add(String name, long value) {
         return this.addHolder(name, String.valueOf(value));
      }

      public ToStringHelper addValue(Object value) {
         return this.addHolder(value);
      }

      public ToStringHelper addValue(boolean value) {
         return this.addHolder(String.valueOf(value));
      }

      public ToStringHelper addValue(char value) {
         return this.addHolder(String.valueOf(value));
      }

      public ToStringHelper addValue(double value) {
         return this.addHolder(String.valueOf(value));
      }

      public ToStringHelper addValue(float value) {
         return this.addHolder(String.valueOf(value));
      }

      public ToStringHelper addValue(int value) {
         return this.addHolder(String.valueOf(value));
      }

      public ToStringHelper addValue(long value) {
         return this.addHolder(String.valueOf(value));
      }

      @Override
      public String toString() {
         // For example, add("a", null).add("b", 2) gives Name{a=null, b=2}, and with
         // omitNullValues gives Name{b=2}. The separator becomes ", " only after an entry is
         // written, so skipped entries leave no stray commas.
         boolean omitNullValuesSnapshot = this.omitNullValues;
         StringBuilder builder = new StringBuilder(32).append(this.className).append('{');
         String separator = "";
         ValueHolder valueHolder = this.holderHead.next;

         while(valueHolder != null) {
            if (!omitNullValuesSnapshot || valueHolder.value != null) {
               builder.append(separator);
               separator = ", ";
               // Entries from addValue have no name and print as the bare value.
               if (valueHolder.name != null) {
                  builder.append(valueHolder.name).append('=');
               }

               builder.append(valueHolder.value);
            }

            valueHolder = valueHolder.next;
         }

         return builder.append('}').toString();
      }

      private ValueHolder addHolder() {
         ValueHolder valueHolder = new ValueHolder();
         // The assignment runs right to left: the old tail's next is set first and then holderTail
         // moves, so the chain from the head is never broken.
         this.holderTail = this.holderTail.next = valueHolder;
         return valueHolder;
      }

      private ToStringHelper addHolder(String name, Object value) {
         ValueHolder holder = this.addHolder();
         holder.value = value;
         // checkNotNull rejects a null name.
         holder.name = Preconditions.checkNotNull(name);
         return this;
      }

      private ToStringHelper addHolder(Object value) {
         ValueHolder holder = this.addHolder();
         holder.value = value;
         return this;
      }

      /**
       * The name is null for addValue.
       */
      static final class ValueHolder {
         String name;
         Object value;
         ValueHolder next;

         private ValueHolder() {}
      }
   }
}
