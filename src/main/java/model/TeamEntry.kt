package model

typealias TeamEntry = unnamed.Team

typealias DriverEntry = v4.Driver
