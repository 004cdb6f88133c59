package com.bumptech.glide;

// Stand-in for Glide's connectivity listener, which no served Glide build holds under this name.
public interface l {
   void onConnectivityChanged(boolean connected);
}
