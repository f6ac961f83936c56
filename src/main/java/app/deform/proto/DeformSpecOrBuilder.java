package app.deform.proto;

import g.f.c.A;

/**
 * Shared by DeformSpec and its builder; it declares nothing of its own.
 */
public interface DeformSpecOrBuilder extends A {}
