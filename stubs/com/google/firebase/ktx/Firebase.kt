// Stand-in for Firebase (not served here): the Firebase entry object that Firebase.auth extends.
package com.google.firebase.ktx

object Firebase
