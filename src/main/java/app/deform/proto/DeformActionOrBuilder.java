package app.deform.proto;

import g.f.c.A;

/**
 * Shared by DeformAction and its builder; it declares nothing of its own.
 */
public interface DeformActionOrBuilder extends A {}
