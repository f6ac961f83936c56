/*
 * Marker interface adding nothing beyond MessageLiteOrBuilder for DeformSpec and its builder.
 */
package app.deform.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeformSpecOrBuilder extends MessageLiteOrBuilder {}
