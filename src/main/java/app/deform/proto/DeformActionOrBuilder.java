/*
 * Marker interface adding nothing beyond MessageLiteOrBuilder for DeformAction and its builder.
 */
package app.deform.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeformActionOrBuilder extends MessageLiteOrBuilder {}
