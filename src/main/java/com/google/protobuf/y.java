/*
 * Renders a protobuf lite message as indented text by reflection. The last method writes a "#
 * name" header and hands the message to the field walker. The walker reads the zero-argument
 * getters declared on the message's own class, turns each into a snake_case field name, and skips
 * fields that are unset or hold their default. Each value goes through the value printer, which
 * expands lists and maps into repeated lines and recurses into nested messages two spaces deeper.
 * Extensions of extendable messages come after the ordinary fields, then any unknown fields.
 */
package com.google.protobuf;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class y {

  // Turns a camel-case name into a snake-case one.
  private static final String a(String text) {
    // Each character that Character.isUpperCase accepts gets an underscore before it and is then
    // lowercased; others pass through, so "repeatedInt" gives "repeated_int". A leading capital
    // would yield a leading underscore, which is why callers lowercase the first letter before
    // calling.
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if (Character.isUpperCase(ch)) {
        builder.append("_");
      }
      builder.append(Character.toLowerCase(ch));
    }
    return builder.toString();
  }

  // Whether the value is the default of its type.
  private static boolean b(Object o) {
    // Each known type is compared with its zero value; Float and Double use ==, so -0.0 counts as
    // default and NaN does not.
    if (o instanceof Boolean) {
      return !((Boolean) o).booleanValue();
    }
    if (o instanceof Integer) {
      return ((Integer) o).intValue() == 0;
    }
    if (o instanceof Float) {
      return ((Float) o).floatValue() == 0.0f;
    }
    if (o instanceof Double) {
      return ((Double) o).doubleValue() == 0.0d;
    }
    if (o instanceof String) {
      return o.equals("");
    }
    if (o instanceof ByteString) {
      return o.equals(ByteString.EMPTY);
    }
    // A message counts as default only when it is the default instance itself, by identity; an
    // equal but separate empty message counts as set.
    if (o instanceof MessageLite) {
      return o == ((MessageLite) o).getDefaultInstanceForType();
    }
    // An enum counts as default at ordinal 0, its first declared constant.
    if (o instanceof Enum<?>) {
      return ((Enum<?>) o).ordinal() == 0;
    }
    // Any other type, and null, returns false, so the field walker prints such values whenever it
    // reaches them.
    return false;
  }

  /**
   * Appends one value under the given name, each printed value on its own line after a newline and
   * indent spaces. Lists and maps are flattened first: a list of three values gives three lines
   * with the same name, and an empty list or map adds nothing. Example: indent 2, name "id", value
   * 5 appends a newline, two spaces, then "id: 5".
   */
  @SuppressWarnings("unchecked")
  static final void c(
      StringBuilder buf, int indent, String name, Object object) {
    if (object instanceof List<?>) {
      final List<Object> list = (List<Object>) object;
      for (Object entry : list) {
        c(buf, indent, name, entry);
      }
    } else if (object instanceof Map<?, ?>) {
      final Map<Object, Object> map = (Map<Object, Object>) object;
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        c(buf, indent, name, entry);
      }
    } else {
      buf.append('\n');
      for (int i = 0; i < indent; i++) {
        buf.append(' ');
      }
      buf.append(name);
      if (object instanceof String) {
        // Strings and ByteStrings are both wrapped in double quotes.
        buf.append(": \"");
        buf.append(o0.c((String) object));
        buf.append('"');
      } else if (object instanceof ByteString) {
        buf.append(": \"");
        buf.append(o0.a((ByteString) object));
        buf.append('"');
      } else if (object instanceof GeneratedMessageLite) {
        // A nested message opens a brace on the name's line, has its fields written two spaces
        // deeper, and closes with a brace on its own line at the current indent.
        buf.append(" {");
        d((GeneratedMessageLite) object, buf, indent + 2);
        buf.append("\n");
        for (int i = 0; i < indent; i++) {
          buf.append(' ');
        }
        buf.append("}");
      } else if (object instanceof Map.Entry<?, ?>) {
        // A map entry prints as a block with key and value children, each dispatched through this
        // method again so nested lists or messages expand too.
        buf.append(" {");
        final Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) object;
        c(buf, indent + 2, "key", entry.getKey());
        c(buf, indent + 2, "value", entry.getValue());
        buf.append("\n");
        for (int i = 0; i < indent; i++) {
          buf.append(' ');
        }
        buf.append("}");
      } else {
        // Everything else uses toString; a null value lands here and throws NullPointerException.
        buf.append(": ");
        buf.append(object.toString());
      }
    }
  }

  private static void d(MessageLite proto, StringBuilder buf, int indent) {

    Map<String, Method> getters = new HashMap<String, Method>();
    Map<String, Method> setters = new HashMap<String, Method>();
    Set<String> getterNames = new TreeSet<String>();

    // setters holds every declared method by name, not only setters, and overloads share a key so
    // the last one seen wins. getterNames is a TreeSet, so fields print in alphabetical order of
    // their getter names.
    Method[] methods = proto.getClass().getDeclaredMethods();
    for (Method method : methods) {
      setters.put(method.getName(), method);
      if (method.getParameterTypes().length == 0) {
        getters.put(method.getName(), method);
        if (method.getName().startsWith("get")) {
          getterNames.add(method.getName());
        }
      }
    }

    for (String getMethodName : getterNames) {
      String fieldName = getMethodName.startsWith("get")
          ? getMethodName.substring(3)
          : getMethodName;

      if (
        fieldName.endsWith("List") && 
        !fieldName.endsWith("OrBuilderList") &&
        !fieldName.equals("List")) {

        // Example: getRepeatedIntList gives fieldName RepeatedIntList, then repeatedInt after
        // lowercasing the first letter and dropping the List suffix, printed as repeated_int.
        String normalizedFieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 4);
        Method getMethod = getters.get(getMethodName);
        // Only a return type of exactly List qualifies; otherwise the name falls through to the
        // map and scalar checks below.
        if (getMethod != null && getMethod.getReturnType().equals(List.class)) {
          c(buf, indent, a(normalizedFieldName),
              GeneratedMessageLite.l(getMethod, proto));
          continue;
        }
      }

      if (fieldName.endsWith("Map")
          && !fieldName.equals("Map")) {
        String normalizedFieldName = fieldName.substring(0, 1).toLowerCase()
            + fieldName.substring(1, fieldName.length() - 3);
        Method getMethod = getters.get(getMethodName);
        // A map getter is printed here only if it returns exactly Map, is public and carries no
        // @Deprecated annotation.
        if (getMethod != null && getMethod.getReturnType().equals(Map.class)
            && !getMethod.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(getMethod.getModifiers())) {
          c(buf, indent, a(normalizedFieldName),
              GeneratedMessageLite.l(getMethod, proto));
          continue;
        }
      }

      // A scalar field needs a declared method named set plus the field name; without one the
      // getter is ignored.
      Method setMethod = setters.get("set" + fieldName);
      if (setMethod == null) {
        continue;
      }
      // For getNameBytes, the Bytes variant is skipped when getName exists, so a string field is
      // not printed twice.
      if (fieldName.endsWith("Bytes") && getters.containsKey("get" + fieldName.substring(0, fieldName.length() - 5))) {
        continue;
      }
      String camelCaseName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);

      Method getMethod = getters.get("get" + fieldName);
      Method hasMethod = getters.get("has" + fieldName);
      if (getMethod != null) {
        Object object = GeneratedMessageLite.l(getMethod, proto);
        boolean isValueAvailable = false;
        if (hasMethod == null) {
          // Skip field if the value is the default value.
          isValueAvailable = !b(object);
        } else {
          // With a has method, its result alone decides, so an explicitly set default value still
          // prints.
          isValueAvailable = (boolean) GeneratedMessageLite.l(hasMethod, proto);
        }

        if (isValueAvailable) {
          c(buf, indent, a(camelCaseName), object);
        }
      }
    }

    if (proto instanceof GeneratedMessageLite.ExtendableMessage) {
      GeneratedMessageLite.ExtendableMessage<?, ?> extMsg = (GeneratedMessageLite.ExtendableMessage<?, ?>) proto;

      // Extensions print under their field number in brackets, for example [100].
      Iterator<?> iter = extMsg.extensions.w();
      while (iter.hasNext()) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iter.next();
        c(buf, indent, "[" + ((GeneratedMessageLite.b) entry.getKey()).getNumber() + "]", entry.getValue());
      }
    }

    // print unknown fields
    UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) proto).unknownFields;
    // A null unknownFields adds nothing.
    if (unknownFields != null) {
      unknownFields.m(buf, indent);
    }
  }

  /**
   * Produces the header "# " plus messageName, then each printed field on a new line at indent 0.
   * Example: a message whose only printed field is id 5, named Foo, gives "# Foo\nid: 5".
   */
  static String e(MessageLite proto, String messageName) {
    StringBuilder builder = new StringBuilder();
    builder.append("# ").append(messageName);
    d(proto, builder, 0);
    return builder.toString();
  }

}
