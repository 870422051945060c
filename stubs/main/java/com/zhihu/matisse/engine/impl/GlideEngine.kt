/*
 * Stand-in for the Matisse picker's Glide thumbnail engine (com.zhihu.matisse.engine.impl.
 * GlideEngine). The system picker that the stand-in opens draws its own thumbnails, so this only
 * marks the choice of engine.
 */
package com.zhihu.matisse.engine.impl

class GlideEngine
