INSERT INTO chat (id, name, type) VALUES ('group1', 'Hiking club', 2);
INSERT INTO member (group_id, pubkey, name) VALUES ('group1', 'f9308a019258c31049344f85f89d5229b531c845836f99b08601f113bce036f9', 'Ana');
INSERT INTO member (group_id, pubkey, name) VALUES ('group1', 'dff1d77f2a671c5f36183726db2341be58feae1da2deced843240f7b502ba659', 'Ben');
INSERT INTO status (id, pinned, muted) VALUES ('group1', 1, 0);
