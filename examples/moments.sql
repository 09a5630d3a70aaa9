INSERT INTO moments (id, pubkey, content, media, created_at) VALUES ('p1', 'f9308a019258c31049344f85f89d5229b531c845836f99b08601f113bce036f9', 'First hike of the year', '["file:///sdcard/a.jpg","file:///sdcard/b.jpg"]', 2);
INSERT INTO moments (id, pubkey, content, created_at) VALUES ('p2', 'ana', 'Hello from the coast', 1);
INSERT INTO profile (pubkey, name) VALUES ('ana', 'Ana');
INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, inserted_at) VALUES ('l1', 'p1', 'ana', 'Ana', 3);
INSERT INTO moments_interaction (id, post_id, author_pubkey, author_name, content, inserted_at) VALUES ('r1', 'p1', 'ana', 'Ana', 'Looks great', 4);
