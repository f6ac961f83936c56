/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package com.zalnonex.image.proto;

public final class ImageProto {

}
