package unnamed

typealias RemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig
