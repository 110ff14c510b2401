/* Stand-in for the cocos2d-x game's native library (libgame.so): the engine's nativeEnd, doing nothing. */
void Java_com_cylavio_tt_nativeEnd(void *env, void *cls) {}
