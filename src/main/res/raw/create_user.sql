create table user (userKey text)
