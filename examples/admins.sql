INSERT INTO member (group_id, pubkey, name, admin) VALUES ('group1', 'f9308a019258c31049344f85f89d5229b531c845836f99b08601f113bce036f9', 'Me', 1);
INSERT INTO member (group_id, pubkey, name, admin) VALUES ('group1', 'ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12', 'Bo', 1);
INSERT INTO profile (pubkey, name) VALUES ('ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12cd34ef56ab12', 'Bo');
